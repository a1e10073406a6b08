package app.core

import android.view.View

/** The entrance of a bottom popup; see MultiActionRunnable action 1. */
object PopupAnimator {

    /** Once laid out, fades bg in and slides root up from below, then bounces bottom. */
    @JvmStatic
    fun animateIn(root: View, bg: View, bottom: View) {
        root.post(MultiActionRunnable(bg, root, bottom, 1))
    }
}
