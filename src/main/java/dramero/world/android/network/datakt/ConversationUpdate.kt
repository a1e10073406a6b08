/*
 * Carries a conversation id, an IdListAndLinks for messages, an unread count and a latest message
 * id; both ids default to empty strings.
 */
package dramero.world.android.network.datakt

data class ConversationUpdate(
	var id: String = "",
	var messages: IdListAndLinks = IdListAndLinks(),
	var unreadMessages: Int = 0,
	var latestMessageId: String = ""
)
