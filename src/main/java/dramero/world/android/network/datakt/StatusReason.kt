/*
 * Holds two reason strings that default to empty, which clone copies field by field.
 */
package dramero.world.android.network.datakt

data class StatusReason(var banned:String = "", var hidden:String = ""){
    fun clone(): StatusReason {
        return StatusReason().also {
            it.banned = banned
            it.hidden = hidden
        }
    }
}
