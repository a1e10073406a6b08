package app.core

import android.view.View

/** The click sound of a tapped view; kind 1 is a story chat option. */
class ViewLongClickAction(private val target: Any, private val kind: Int) : ActionCallback {
    override fun call() {
        when (kind) {
            1 -> ClickSound.playClickSound((target as View).context)
        }
    }
}
