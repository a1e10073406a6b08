package app.core

import android.os.Bundle

import com.facebook.FacebookException

import app.core.fl0
import app.core.z72

/**
 * Processes [values] for [request] on [handler] and reports the outcome,
 * passing a [FacebookException] on as the error.
 */
class GraphRequestRunnable(
    private val handler: fl0,
    private val request: z72.d,
    private val values: Bundle
) : Runnable {
    override fun run() {
        // Only FacebookException is caught. If s or the first x call throws it, x runs again with
        // null values and the exception. Other throwables escape run.
        try {
            handler.s(request, values)
            handler.x(request, values, null)
        } catch (t: FacebookException) {
            handler.x(request, null, t)
        }
    }
}
