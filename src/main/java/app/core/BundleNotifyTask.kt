package app.core

import android.os.Bundle

/** Tells each listener of the notifier that something changed (code and bundle say what), on the main thread. */
class BundleNotifyTask(private val notifier: BundleNotifier, private val code: Int, private val bundle: Bundle?) : Runnable {
    override fun run() {
        for (listener in ArrayList<Any?>(notifier.listeners)) {
            (listener as BundleNotifier.Listener).onNotify()
        }
    }
}
