package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Sends the typed text: it shows in the chat at once and goes to the bot. */
class SendClickAction(private val act: BotChatAct, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        val input = act.messageBar?.barCenterText ?: return
        val text = input.text?.toString()?.trim().orEmpty()
        val botId = act.botId
        if (text.isEmpty() || botId.isNullOrEmpty()) return
        input.setText("")
        act.addChatMessage(
            ChatMessage(type = "text", role = "player", payload = text, createTime = System.currentTimeMillis()),
            isLocal = true
        )
        act.viewModel.sendMessage(botId, text, BotChatSendErrorLambda(act))
    }
}
