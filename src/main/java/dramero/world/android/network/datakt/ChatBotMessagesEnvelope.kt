/*
 * Wraps chat bot message data with optional meta and pagination; data cannot be null and starts
 * with an empty message list.
 */
package dramero.world.android.network.datakt

data class ChatBotMessagesEnvelope(
  var meta: Meta? = null,
  var data: ChatBotMessageData = ChatBotMessageData(),
  var pagination: Pagination? = null
) {
  override fun toString() = "ChatBotMessagesEnvelope(meta=$meta, data=$data, pagination=$pagination)"
}
