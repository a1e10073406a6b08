package app.core

import android.util.Log

/**
 * Logs notices of the tracking setup, and events of the app's tracker by their kind: a click is an
 * event (MC), an exposure a metric (MV), a page a page view (PV).
 */
object EventLogger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        if (!LogConfig.disabled) Log.w(tag, message)
    }

    @JvmStatic
    fun logClick(tracker: EventTracker, name: String) = tracker.trackEventByName(name)

    @JvmStatic
    fun logExposure(tracker: EventTracker, name: String) = tracker.trackMetricByName(name)

    @JvmStatic
    fun logPage(tracker: EventTracker, name: String) = tracker.trackPageViewByName(name)

    /**
     * Logs the event to AppsFlyer and Firebase with its key, value pairs as given (an odd count
     * gives no params); the app's own reporter does not get it.
     */
    @JvmStatic
    fun log(key: String, vararg paramAndValues: String) {
        if (LogConfig.debug) Log.d("EventLogger", AnalyticsTracker.describeEvent(key, *paramAndValues))
        val params = HashMap<String, String>()
        if (paramAndValues.size % 2 == 0) {
            for (i in paramAndValues.indices step 2) params[paramAndValues[i]] = paramAndValues[i + 1]
        }
        AnalyticsTracker.logAppsFlyerEvent(key, params)
        AnalyticsTracker.logFirebaseEvent(key, params)
    }
}
