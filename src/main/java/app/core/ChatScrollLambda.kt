/*
 * Dismisses any open popup and, when the chat list is taller than half the container, moves the
 * list's middle position and refreshes the intimacy view.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class ChatScrollLambda(private val activity: BotChatAct) : Function0<Unit> {
    override fun invoke() {
        activity.popupHelper?.dismiss()
        var bestHeight = 0
        val rv = activity.binding.chatList
        val container_one_screen_height = activity.binding.container.height / 2
        // Re-center the list only when it is taller than half of the container
        if (rv.height > container_one_screen_height) {
            // bestHeight is always 0, so any positive middle is reset to 0. Otherwise, for example
            // with height 1000, middle becomes 500f minus DimenUtils.dpToPx(100.0f).
            if (rv.middle > bestHeight.toFloat()) {
                rv.setMiddle(bestHeight.toFloat())
            } else {
                rv.setMiddle(rv.height / 2.0f - DimenUtils.dpToPx(100.0f))
            }
            activity.intimacyView?.updateVisiableState()
        }
    }
}
