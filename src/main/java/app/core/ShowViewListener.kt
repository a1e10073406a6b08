package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the view when its fade-in starts, so it can be seen while its alpha rises. */
class ShowViewListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        ViewHelper.setVisible(view, true)
    }
}
