package l

import androidx.lifecycle.viewModelScope
import app.core.ViewHelper
import app.core.resetChatBot
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct
import kotlinx.coroutines.launch
import meow.world.hello.R

/**
 * Confirmed in the reset view: hides it and resets this bot's chat on the server with the given
 * consume type and ad token; success sends the reset event, a failure the send-failed toast.
 */
class ResetActionHandler(private val act: NewBotChatAct) : (String, String) -> Unit {
    override fun invoke(consumeType: String, adToken: String) {
        ViewHelper.setVisible(act.binding.resetConfirmView.root, false)
        val botId = act.chatBotId ?: return
        val viewModel = act.viewModel
        viewModel.viewModelScope.launch {
            try {
                resetChatBot(botId, consumeType, adToken)
            } catch (e: Exception) {
                viewModel.toastEvent.m(R.string.DRAMERO_CHAT_MSG_SEND_FAIL)
                return@launch
            }
            viewModel.resetEvent.m(Unit)
        }
    }
}
