package app.core

import android.os.Handler
import com.facebook.FacebookSdk
import com.facebook.GraphRequest

/**
 * Counts the bytes sent for one request and reports them to its progress callback, on handler
 * when one is given.
 */
class ByteCounter(private val handler: Handler?, private val request: GraphRequest) {
    var bytes: Long = 0
    var lastNotified: Long = 0
    var total: Long = 0
    val step: Long = FacebookSdk.getOnProgressThreshold()

    /** Reports the count when it grew since the last report. */
    fun finish() {
        if (bytes > lastNotified) {
            val callback = request.callback
            if (callback is GraphRequest.OnProgressCallback) {
                val sent = bytes
                val max = total
                if (handler == null) callback.onProgress(sent, max) else handler.post { callback.onProgress(sent, max) }
            }
            lastNotified = bytes
        }
    }
}
