package app.core

import android.view.View

/** Entrances of the bottom-sheet dialogs. */
object ViewTransitions {
    /**
     * Fades the dimmed background in and slides the panel up from below, the bottom view with it.
     */
    fun animateIn(panel: View, background: View, bottom: View) {
        background.alpha = 0f
        background.animate().alpha(1f).setDuration(200).start()
        panel.visibility = View.VISIBLE
        panel.post {
            val distance = panel.height.toFloat().coerceAtLeast(1f)
            for (view in listOf(panel, bottom).distinct()) {
                view.translationY = distance
                view.animate().translationY(0f).setDuration(250).start()
            }
        }
    }
}
