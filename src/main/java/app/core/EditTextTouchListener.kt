/*
 * Lets a multi-line EditText scroll its own text when the text exceeds maxLines, and otherwise
 * reports touch-down to the component's focus callback. The EditText keeps its normal handling
 * either way.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCEditComponent

class EditTextTouchListener(val component: ChatBotUGCEditComponent) : View.OnTouchListener {

    @Override
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val lineCount = component.binding.inputEt.lineCount
        // Text overflows: keep the parent from stealing the scroll gesture
        if (lineCount > component.binding.inputEt.maxLines) {
            // The parent is blocked from intercepting for this gesture only.
            view.getParent().requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                // On lift the block is removed, so the parent can intercept later gestures.
                view.getParent().requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
        // Runs only when the text fits, once per gesture; a null callback is skipped.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusListener = component.checkOtherChildFocusListener
            focusListener?.invoke(view)
        }
        return false
    }
}
