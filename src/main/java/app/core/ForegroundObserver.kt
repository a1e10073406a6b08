package app.core

import androidx.lifecycle.Observer

/**
 * kind 0 (the one kind): when the app comes to the foreground, the push coordinator pulls the
 * messages it may have missed, if that is due.
 */
class ForegroundObserver(private val target: Any, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (kind == 0 && value) {
            (target as PushMessageCoordinator).refreshIfDue()
        }
    }
}
