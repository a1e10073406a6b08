/*
 * Holds two string fields, em and errmsg, both defaulting to empty.
 */
package dramero.world.android.network.datakt

data class ObvaVioMeta (
    var em: String = "",
    var errmsg: String = "",
)
