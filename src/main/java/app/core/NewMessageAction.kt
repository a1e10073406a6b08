package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows the mood that the server found in the user's last message. */
class NewMessageAction(private val act: BotChatAct) : (ChatMessage?) -> Unit {
    override fun invoke(message: ChatMessage?) {
        act.adapter.updateMood(message)
    }
}
