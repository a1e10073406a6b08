package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Brings the chat back to its rest position when run (posted by the screen). */
class BotChatRunnable(private val act: NewBotChatAct, private val kind: Int) : Runnable {
    override fun run() {
        act.resetListPosition()
    }
}
