/*
 * Closes the bot chat screen: dismisses its pending dialog, if there is one, then finishes the
 * activity.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatCloseAction(val activity: BotChatAct) : () -> Unit {
    override fun invoke() {
        val exitDialog = this.activity.pendingAction
        exitDialog?.dismiss()
        this.activity.finish()
    }
}
