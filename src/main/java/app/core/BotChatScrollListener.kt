package app.core

import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Scroll listener for the bot chat list: moves the list's middle line and updates the intimacy view while scrolling. */
class BotChatScrollListener(val activity: BotChatAct) : RecyclerView.u() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // State changes are ignored while the list is no taller than its container.
        if (activity.binding.chatList.getHeight() <= activity.binding.container.getHeight()) return
        if (newState == 1 || newState == 0) {
            // Only dragging (1) followed by idle (0) resets the middle line; settling (2) is never
            // stored, so drag, settle, idle still counts.
            if (activity.lastPosition == 1 && newState == 0 && activity.binding.chatList.getHeight() > activity.binding.container.getHeight() / 2) {
                if (activity.binding.chatList.getMiddle() > 0.0f) {
                    ImageCodecUtils.logInfo("GUOScroller", "newState " + newState)
                    activity.binding.chatList.setMiddle(0.0f)
                }
                val intimacyView = activity.intimacyView
                if (intimacyView != null) {
                    intimacyView.update()
                }
            }
            activity.lastPosition = newState
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only steps over 20 dp move the line; at density 2 a 1000 px list moving down gets 500 −
        // 200 = 300 px.
        if (Math.abs(dy).toFloat() > DimenUtils.dpToPx(20.0f)) {
            if (dy > 0) {
                activity.binding.chatList.setMiddle(activity.binding.chatList.getHeight() / 2.0f - DimenUtils.dpToPx(100.0f))
            } else {
                activity.binding.chatList.setMiddle(0.0f)
            }
            val intimacyView = activity.intimacyView
            if (intimacyView != null) {
                intimacyView.update()
            }
        }
    }
}
