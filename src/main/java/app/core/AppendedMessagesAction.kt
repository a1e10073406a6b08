package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows rows appended at the end of the chat, each after the one before. */
class AppendedMessagesAction(private val act: BotChatAct) : (List<BotMessageNode>?) -> Unit {
    override fun invoke(nodes: List<BotMessageNode>?) {
        nodes?.forEach { act.showMessage(it, false, false) }
        act.viewModel.messageStatus.value = "received"
    }
}
