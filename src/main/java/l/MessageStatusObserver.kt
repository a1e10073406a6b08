package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** The send button is off while a message is on its way ("sending") and on again after. */
class MessageStatusObserver(private val act: NewBotChatAct) : (String) -> Unit {
    override fun invoke(status: String) {
        act.messageBar?.barRightSend?.isEnabled = status != "sending"
    }
}
