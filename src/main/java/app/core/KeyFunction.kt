package app.core

import android.view.View
import android.view.ViewPropertyAnimator

/** The in-animation of a message bar button: it grows from 20% and fades in over 150 ms. */
class KeyFunction : (View) -> ViewPropertyAnimator {
    override fun invoke(view: View): ViewPropertyAnimator {
        view.scaleX = 0.2f
        view.scaleY = 0.2f
        view.alpha = 0f
        return view.animate().setDuration(150L).scaleX(1f).scaleY(1f).alpha(1f)
    }

    companion object {
        @JvmField
        val INSTANCE = KeyFunction()
    }
}
