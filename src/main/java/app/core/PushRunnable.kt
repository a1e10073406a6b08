package app.core

import com.dramero.common.android.app.GlobalLifecycle

/**
 * Posted by AppState.initialize with kind 1: from then on the push coordinator hears when the app
 * comes to the foreground (ForegroundObserver), the same step as DispatchRunnable3's kind 1.
 */
class PushRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            GlobalLifecycle.INSTANCE.foreground.observe(AppState, ForegroundObserver(target, 0))
        }
    }
}
