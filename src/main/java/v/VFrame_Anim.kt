package v

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * A frame that shows one child at a time. animateChange plays the out-animation on the shown
 * child, then shows the next one and plays its in-animation; each factory hands back the
 * ViewPropertyAnimator it set up for the view it is given.
 */
open class VFrame_Anim(context: Context, attrs: AttributeSet?) : VFrame(context, attrs) {

    /** Makes child the only visible child. */
    fun show(child: View) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.visibility = if (view === child) View.VISIBLE else View.GONE
        }
    }

    fun animateChange(next: View, animIn: (View) -> Any?, animOut: (View) -> Any?) {
        val current = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it !== next && it.visibility == View.VISIBLE }
        val out = current?.let { animOut(it) as ViewPropertyAnimator? }
        if (out == null) {
            show(next)
            (animIn(next) as ViewPropertyAnimator?)?.start()
            return
        }
        out.withEndAction {
            show(next)
            (animIn(next) as ViewPropertyAnimator?)?.start()
        }.start()
    }
}
