package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Scrolls the chat to its last row. */
class BotChatScrollRunnable(private val act: BotChatAct, private val kind: Int) : Runnable {
    override fun run() {
        if (act.adapter.itemCount > 0) {
            act.binding.list.scrollToPosition(act.adapter.itemCount - 1)
        }
    }
}
