package app.core

import android.util.Log

/**
 * The app's log of swallowed errors.
 */
object AppLog {
    @JvmField
    val instance = this

    /** Writes the message, and the error if there is one, to the app's log under the tag. */
    @JvmStatic
    fun log(tag: String, error: Throwable?, message: String) {
        Log.w(tag, message, error)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
