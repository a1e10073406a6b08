/*
 * Tracks scrolling of the bot chat list and moves the list's middle value, refreshing the intimacy
 * view wherever middle may have changed. onScrolled sets middle from the scroll direction on large
 * moves. onScrollStateChanged clears it once the list comes to rest, using the activity's
 * lastPosition to remember the previous scroll state between calls.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Scroll listener for the bot chat list: moves the list's middle line and updates the intimacy view while scrolling. */
class BotChatScrollListener(val activity: BotChatAct) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Lists that fit inside their parent are ignored, and lastPosition is then left unchanged.
        if (activity.binding.list.height <= activity.binding.listParent.height) return
        if (newState == 1 || newState == 0) {
            // Only a change to idle (0) that comes right after a drag (1) resets middle and
            // refreshes the intimacy view.
            if (activity.lastPosition == 1 && newState == 0 && activity.binding.list.height > activity.binding.listParent.height / 2) {
                if (activity.binding.list.middle > 0.0f) {
                    ImageCodecUtils.logInfo("GUOScroller", "newState " + newState)
                    activity.binding.list.middle = 0.0f
                }
                val intimacyView = activity.intimacyView
                if (intimacyView != null) {
                    intimacyView.update()
                }
            }
            // Only states 0 and 1 are recorded. In a fling that goes drag (1), settling (2), idle
            // (0), lastPosition stays 1, so the final idle still triggers the reset.
            activity.lastPosition = newState
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only moves of more than 20dp in one callback count. For example, with a height of 2000px
        // and 100dp equal to 300px, a downward move sets middle to 1000 - 300 = 700.
        if (Math.abs(dy).toFloat() > DimenUtils.dpToPx(20.0f)) {
            if (dy > 0) {
                activity.binding.list.middle = activity.binding.list.height / 2.0f - DimenUtils.dpToPx(100.0f)
            } else {
                activity.binding.list.middle = 0.0f
            }
            val intimacyView = activity.intimacyView
            if (intimacyView != null) {
                intimacyView.update()
            }
        }
    }
}
