@file:JvmName("ViewExt")

package app.core

import android.view.View

/** VISIBLE when visible, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

/** This many dp in pixels of this device. */
val Float.dp: Int
    get() = DimenUtils.dpToPx(this)

/** Rounds the view's outline with radius, inset by top and bottom (see RoundedOutlineProvider). */
fun View.setRoundedOutline(top: Int, bottom: Int, radius: Int) {
    outlineProvider = RoundedOutlineProvider(top, bottom, radius)
    clipToOutline = true
}
