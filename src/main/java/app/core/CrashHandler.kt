package app.core

import android.util.Log

/**
 * The app's uncaught-exception handler: it logs the crash and hands it on to the handler that
 * was in place before.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    @JvmField
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("CrashHandler", "uncaught exception in ${thread.name}", error)
        defaultHandler?.uncaughtException(thread, error)
    }
}
