/*
 * On each touch-down, passes the touched view to the component's checkOtherChildFocusListener if
 * one is set.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCNameComponent

class UgcNameTouchListener(
    private val component: ChatBotUGCNameComponent
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            component.checkOtherChildFocusListener?.invoke(view!!)
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false
    }
}
