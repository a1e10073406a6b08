package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** A tap on the intimacy heart shows the intimacy level and loads it again. */
class HeartClickAction(private val act: BotChatAct) : () -> Unit {
    override fun invoke() {
        act.intimacyView?.showContent()
        act.loadIntimacy()
    }
}
