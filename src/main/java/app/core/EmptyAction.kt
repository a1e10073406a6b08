package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** A tap on the character's intro opens the notice about AI-made content. */
class EmptyAction(private val act: BotChatAct) : () -> Unit {
    override fun invoke() {
        act.onAvatarClicked(true, "intro")
    }
}
