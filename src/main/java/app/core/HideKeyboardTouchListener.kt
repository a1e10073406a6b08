/*
 * Hides the keyboard on any touch while it is visible and an EditText holds focus. Returning false
 * lets the touch continue to the view's normal handling.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class HideKeyboardTouchListener(val activity: UGCCreatePromptAct) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (activity.keyboardVisible && activity.currentFocus is EditText) {
            val focused = activity.currentFocus
            if (focused != null && focused.isFocused) activity.hideKeyboard()
        }
        return false
    }
}
