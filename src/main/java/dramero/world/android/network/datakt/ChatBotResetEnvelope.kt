/*
 * Pairs a shared Meta with the reset payload; both stay null when absent.
 */
package dramero.world.android.network.datakt

data class ChatBotResetEnvelope(
    var meta: Meta? = null,
    var data: ChatBotResetRespData? = null,
){
    override fun toString(): String {
        return "ChatBotResetEnvelope(meta=$meta, data=$data)"
    }
}
