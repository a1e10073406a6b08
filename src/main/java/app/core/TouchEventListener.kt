package app.core

import android.view.MotionEvent

/** Sees every touch event that reaches a view, before the view handles it. */
interface TouchEventListener {
    fun dispatchTouchEvent(event: MotionEvent)
}
