/*
 * Runs on every global layout pass of the nickname editing screen and moves the continue button
 * above the soft keyboard. The keyboard height is taken as the part of the root view that lies
 * below the visible window frame.
 */
package app.core

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.edit.EditNicknameAct

class KeyboardLayoutListener(val activity: EditNicknameAct) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val z = EditNicknameAct.DEFAULT_STATE
        with(activity.binding) {

            if (rootLayout == null) {
                return

            }

            val visibleBounds = Rect()

            rootLayout.getWindowVisibleDisplayFrame(visibleBounds)
            // Example: a root height of 2000 px with a visible bottom of 1200 px gives 800, so the
            // keyboard is treated as shown; when the visible bottom reaches the root height, the
            // result is 0 or less.
            val keyboardHeight = rootLayout.height - visibleBounds.bottom

            val lp = nicknameContinueBtn.layoutParams as ViewGroup.MarginLayoutParams
            val oldMargin = lp.bottomMargin
            if (keyboardHeight > 0) {
                // The margin is 40 dp plus the keyboard height, so the button stays clear of the
                // keyboard, and the nickname input gets focus.
                lp.bottomMargin = 40f.dp + keyboardHeight
                activity.focusNicknameInput()
            } else {
                // With no keyboard, the margin goes back to the resting 32 dp.
                lp.bottomMargin = 32f.dp
            }

            // Reassigning layoutParams makes a changed margin take effect (it asks for a layout).
            if (lp.bottomMargin != oldMargin) nicknameContinueBtn.layoutParams = lp
        }
    }
}
