/*
 * Holds mutable id and type strings, both empty when no arguments are given.
 */
package dramero.world.android.network.datakt

data class IdTypeBean(
        var id: String = "",
        var type: String = ""
)
