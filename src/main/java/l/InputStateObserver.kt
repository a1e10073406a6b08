package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Highlights the send button while the message bar holds text. */
class InputStateObserver(private val act: NewBotChatAct) : (Boolean) -> Unit {
    override fun invoke(hasText: Boolean) {
        act.messageBar?.barRightSend?.isSelected = hasText
    }
}
