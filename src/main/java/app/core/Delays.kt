package app.core

import android.util.Log

/** The tracker's log helpers: messages and caught exceptions go to the log; an empty iterator. */
object Delays {
    private const val TAG = "SA.Log"

    @JvmField
    val EMPTY_ITERATOR: Iterator<Any?> = emptyList<Any?>().iterator()

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.i(TAG, "$tag $message")
    }

    @JvmStatic
    fun logValue(tag: String?, value: String?) = log(tag, value)

    @JvmStatic
    fun logError(e: Throwable?) {
        Log.e(TAG, "", e)
    }

    @JvmStatic
    fun printStackTrace(e: Throwable?) = logError(e)
}
