package l

import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.ActionCallback3
import app.core.AppState
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct
import kotlinx.coroutines.launch

/**
 * Sends the typed text to the bot: it shows at once, followed by the bot's loading bubble, which
 * the bot's answer replaces. A failure drops the loading bubble and reports the error.
 */
class SendClickHandler(private val act: NewBotChatAct, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        val input = act.messageBar?.barCenterText ?: return
        val text = input.text?.toString()?.trim().orEmpty()
        val botId = act.chatBotId
        if (text.isEmpty() || botId.isNullOrEmpty()) return
        input.setText("")
        val message = ChatMessage(type = "text", role = "player", payload = text, createTime = System.currentTimeMillis())
        act.onMessageAdded(message)
        act.onMessageAdded(ChatMessage(type = "loadAnim", role = "bot", createTime = System.currentTimeMillis()))
        val viewModel = act.viewModel
        viewModel.messageStatus.m("sending")
        viewModel.viewModelScope.launch {
            val answer = try {
                AppState.chatService.send(botId, message)
            } catch (e: Exception) {
                act.onMessageAdded(null)
                viewModel.errorMessage.m(act.getString(meow.world.hello.R.string.DRAMERO_CHAT_MSG_SEND_FAIL))
                return@launch
            }
            // The user's own message is already shown; only the bot's part of the answer is new.
            answer.messages.filter { it.role == "bot" }.forEach { act.onMessageAdded(it) }
            viewModel.messageStatus.m("received")
        }
    }
}
