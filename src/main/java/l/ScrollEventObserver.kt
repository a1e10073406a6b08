package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Back at the rest position (state 0) the keyboard closes and the message bar lets go of focus. */
class ScrollEventObserver(private val act: NewBotChatAct) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state == 0) {
            act.messageBar?.barCenterText?.clearFocus()
            act.hideKeyboard()
        }
    }
}
