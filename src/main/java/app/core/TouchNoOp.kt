package app.core

import android.view.MotionEvent
import android.view.View

/** Takes every touch, so that the views under an overlay get none. */
object TouchNoOp : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
