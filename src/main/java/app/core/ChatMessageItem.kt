package app.core

import dramero.world.android.network.datakt.ChatMessage

/**
 * A chat message row of the bot chat list. Type and id are read from the message, so changing the
 * message changes the row.
 */
open class ChatMessageItem(val message: ChatMessage) : BotMessageNode() {
    override val type: String
        get() = message.type

    override val id: Long
        get() = message.id

    override val timestamp: Long
        get() = message.createTime

    override val title: String
        get() = message.payload

    // Other names the animated bot chat (BotChatAnimFrag, NewBotChatAct) reads the message by.
    val chatMessage: ChatMessage
        get() = message

    val bMessageData: ChatMessage
        get() = message

    fun itemType() = type
}
