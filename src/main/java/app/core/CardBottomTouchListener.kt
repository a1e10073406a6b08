/*
 * Dims the touched view to half opacity on press while the owner's stack is active, restores full
 * opacity on release or cancel, and returns false so normal click handling still runs.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import dramero.world.android.viewmodel.home.control.CardBottomControlFrame

class CardBottomTouchListener(val owner: CardBottomControlFrame) : View.OnTouchListener {

    override fun onTouch(it: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> it.alpha = if (owner.stack?.isActive() == true) 0.5f else 1f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> it.alpha = 1f
        }
        return false
    }
}
