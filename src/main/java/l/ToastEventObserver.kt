package l

import app.core.ToastUtils
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Shows a string resource as a toast. */
class ToastEventObserver(private val act: NewBotChatAct) : (Int) -> Unit {
    override fun invoke(resId: Int) {
        ToastUtils.show(resId)
    }
}
