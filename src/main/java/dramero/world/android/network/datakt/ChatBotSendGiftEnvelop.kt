/*
 * Pairs Meta with gift result data, which defaults to an empty result object.
 */
package dramero.world.android.network.datakt

data class ChatBotSendGiftEnvelop(
    var meta: Meta? = null,
    var data: ChatBotSendGiftResponseData? = ChatBotSendGiftResponseData()
) {
    override fun toString(): String {
        return "ChatBotSendGiftEnvelop(meta=$meta, data=$data)"
    }
}
