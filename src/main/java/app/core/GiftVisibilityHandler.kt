/*
 * Shows or hides the intimacy view and the message bar's gift button together, from one flag.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class GiftVisibilityHandler(val act: BotChatAct) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        ViewHelper.setVisible(act.intimacyView, visible)
        val message = act.messageBar
        ViewHelper.setVisible(message?.barCenterSendGift, visible)
    }
}
