package app.core

/**
 * One row of the bot chat list: a chat message (ChatMessageItem) or a date card (DataBackedItem).
 */
abstract class BotMessageNode {
    /** The message type ("text", "intro", "image", "notice", "greeting", "loadAnim") or a plot type. */
    abstract val type: String

    /** The server's message id; 0 for rows made on the device. */
    abstract val id: Long

    abstract val timestamp: Long

    abstract val title: String

    fun nodeType() = type

    fun nodeId() = id
}
