/*
 * Stamps the request's ErrorListener with the current elapsed realtime and reports it; a null
 * request or missing listener does nothing.
 */
package app.core

import android.os.SystemClock

class ElapsedTimeReporter : Marker3 {

    fun reportElapsedTime(request: HttpRequest?) {
        val reporter = MonitorReporter.reporter
        request?.get(ErrorListener::class.java)?.let {
            it.startTime = SystemClock.elapsedRealtime()
            reporter.report(it)
        }
    }

    companion object {

        @JvmField
        val instance = ElapsedTimeReporter()
    }
}
