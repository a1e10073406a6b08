package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the view once its fade-out ends. */
class HideViewListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ViewHelper.setVisible(view, false)
    }
}
