/*
 * Pairs response meta with message classification data, which defaults to a fresh instance instead
 * of null.
 */
package dramero.world.android.network.datakt

data class ChatBotMsgClassifyEnvelop(
  var meta: Meta? = null,
  var data: ChatBotMsgClassifyResponseData? = ChatBotMsgClassifyResponseData()
) {
  override fun toString() = "ChatBotMsgClassifyEnvelop(meta=$meta, data=$data)"
}
