/*
 * Acts as a shared touch listener whose kind picks both the behaviour and the expected target
 * type. Kind 0 makes a community tab emit a refresh event when its tab name is "Following". Any
 * other kind stops the image-creation screen's outer scroll view from taking touches away from a
 * long prompt. Both branches return false, so the touch is not consumed and the touched view still
 * gets it.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import v.VEditText
import dramero.world.android.viewmodel.community.common.CommunityTabItemView
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class ContainerTouchListener(val target: Any?, val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // A target that does not match kind fails this cast with ClassCastException.
                val communityTabItemView = target as CommunityTabItemView
                if (communityTabItemView.tabName == "Following") {
                    AppState.communityRepo.refreshEvents.emit(Unit)
                }
                return false
            }
            else -> {
                val ugcCreateImageAct = target as UgcCreateImageAct
                // A prompt longer than six lines scrolls itself, so the outer scroll view
                // must not intercept the touch until the finger is lifted.
                if ((ugcCreateImageAct.binding.editPrompt as VEditText).lineCount > 6) {
                    // Action 1 is ACTION_UP, so lifting the finger gives interception back to the
                    // scroll view, while every other action keeps it blocked.
                    if (motionEvent.action == 1) {
                        (ugcCreateImageAct.binding.scrollRoot as NestedScrollView).requestDisallowInterceptTouchEvent(false)
                    } else {
                        (ugcCreateImageAct.binding.scrollRoot as NestedScrollView).requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }
        }
    }
}
