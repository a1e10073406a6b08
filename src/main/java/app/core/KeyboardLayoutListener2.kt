package app.core

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/** Moves the continue button above the soft keyboard while the keyboard is open. */
class KeyboardLayoutListener2(
    private val owner: NicknameFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (owner.binding.rootLayout != null) {
            val rect = Rect()
            owner.binding.rootLayout.getWindowVisibleDisplayFrame(rect)
            // Positive only while the keyboard hides the bottom of the root, e.g. 2000 - 1200 =
            // 800 px.
            val keyboardHeight = owner.binding.rootLayout.height - rect.bottom
            val params = owner.binding.nicknameContinueBtn.layoutParams as ViewGroup.MarginLayoutParams
            val margin = params.bottomMargin
            if (keyboardHeight > 0) {
                params.bottomMargin = DimenUtils.dpToPx(130f) + keyboardHeight
                // Called on every layout pass while the keyboard is open, not once.
                owner.requestEditFocus()
            } else {
                params.bottomMargin = DimenUtils.dpToPx(32f)
            }
            // Laid out again only when the margin moved; each new layout calls this listener again.
            if (params.bottomMargin != margin) owner.binding.nicknameContinueBtn.layoutParams = params
        }
    }
}
