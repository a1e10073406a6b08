@file:JvmName("ViewExt")

package app.core

import android.view.View

/** VISIBLE when visible, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

/** Fades the view in (visible) or out and then GONE, over 200 ms. */
fun View.animGone(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(200L).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
    }
}

/** This many dp in pixels of this device. */
val Float.dp: Int
    get() = DimenUtils.dpToPx(this)

/** Rounds the view's outline with radius, inset by top and bottom (see RoundedOutlineProvider). */
fun View.setRoundedOutline(top: Int, bottom: Int, radius: Int) {
    outlineProvider = RoundedOutlineProvider(top, bottom, radius)
    clipToOutline = true
}
