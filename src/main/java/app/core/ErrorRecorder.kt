package app.core

import android.util.Log

/**
 * Keeps errors that code shielded from crashing, in the log.
 */
object ErrorRecorder {
    @JvmStatic
    fun record(error: Throwable?) {
        Log.e("ErrorRecorder", "shielded error", error)
    }
}
