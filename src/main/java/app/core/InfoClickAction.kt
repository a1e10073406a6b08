package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** A tap on the character's name opens the character's page. */
class InfoClickAction(private val act: BotChatAct, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        act.onAvatarClicked(false, "name")
    }
}
