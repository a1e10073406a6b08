package l

import app.core.ToastUtils
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Shows a failure as a toast; a message that failed is no longer on its way. */
class ErrorMessageObserver(private val act: NewBotChatAct) : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.show(message)
        act.viewModel.messageStatus.m("received")
    }
}
