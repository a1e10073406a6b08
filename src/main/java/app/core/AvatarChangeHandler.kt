/*
 * Forwards each avatar click flag to the bot chat activity, tagged with "avatar" as the source.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class AvatarChangeHandler : (Boolean) -> Unit {

    constructor(act: BotChatAct) {
        activity = act
    }

    override fun invoke(b: Boolean) {
        val act = activity
        act.onAvatarClicked(b, "avatar")
    }

    val activity: BotChatAct
}
