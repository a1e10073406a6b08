/*
 * Groups meta, character data and pagination; only timestamp is non-null, defaulting to zero.
 */
package dramero.world.android.network.datakt

data class CommunityCharactersEnvelope(
    var meta: Meta? = null,
    var data: CommunityCharactersData? = null,
    var pagination: Pagination? = null,
    var timestamp: Long = 0L
)
