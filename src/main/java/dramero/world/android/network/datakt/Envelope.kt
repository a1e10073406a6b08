/*
 * Bundles a response's meta, counters, data and pagination, any of which may be null.
 */
package dramero.world.android.network.datakt

data class Envelope(
    var meta: Meta? = null,
    var counters: Counter? = null,
    var data: Data? = null,
    var pagination: Pagination? = null
)
