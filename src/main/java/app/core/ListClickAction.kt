package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** A tap on the chat closes the keyboard and the emoji panel. */
class ListClickAction(private val act: BotChatAct, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        act.backStack?.resetKeyboard()
    }
}
