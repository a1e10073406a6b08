/*
 * Holds chat bot messages with their author, a next flag and an optional quota; author cannot be
 * null and starts as a new instance.
 */
package dramero.world.android.network.datakt

data class ChatBotMessageData(
  var next: Boolean = false,
  var author: ChatAuthor = ChatAuthor(),
  var messages: List<ChatMessage>? = ArrayList(),
  var quota: MessageQuota? = null
) {
  override fun toString() = "ChatBotMessageData(next=$next, author=$author, messages=$messages, quota=$quota)"
}
