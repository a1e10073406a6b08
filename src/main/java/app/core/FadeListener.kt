package app.core

import android.view.View

/**
 * End action of a fade-out: kind 2 is the task reward's exit fade, after which the reward view is
 * hidden until the next reward shows it again.
 */
class FadeListener(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        ViewHelper.setVisible(target as View, false)
    }
}
