/*
 * Wraps a non-null ChatMessage in a ChatMessageItem and passes it with selfPos to
 * BotChatAct.appendMessage; null messages are dropped.
 */
package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

class ChatMessageInserter(private val activity: BotChatAct, private val selfPos: Int) : (ChatMessage?) -> Unit {
    override fun invoke(message: ChatMessage?) {
        message?.let { BotChatAct.appendMessage(activity, selfPos, ChatMessageItem(it)) }
    }
}
