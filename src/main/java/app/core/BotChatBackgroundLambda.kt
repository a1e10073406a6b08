/*
 * Switches the send button's background between two drawable resources by the selected flag; a
 * null flag throws.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatBackgroundLambda(@JvmField val activity: BotChatAct) : Function1<Boolean?, Unit> {

    override fun invoke(selected: Boolean?) {
        activity.binding.sendButton.setBackgroundResource(
            if (selected!!) 2131165448 else 2131165447
        )
    }
}
