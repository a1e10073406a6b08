package app.core

import android.util.Log

/**
 * Logs notices of the tracking setup.
 */
object EventLogger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        if (!LogConfig.disabled) Log.w(tag, message)
    }
}
