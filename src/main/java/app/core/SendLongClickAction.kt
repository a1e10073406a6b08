package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** After a tap on send: plays the send button's wiggle. */
class SendLongClickAction(private val act: BotChatAct, private val kind: Int) : ActionCallback {
    override fun call() {
        val send = act.messageBar?.barRightSend ?: return
        act.backStack?.animateBarRightClick(send)
    }
}
