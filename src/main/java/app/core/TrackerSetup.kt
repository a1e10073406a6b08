package app.core

import android.util.Log

/**
 * The app's receivers of auto-tracked events: they write each event to the log.
 */
object TrackerSetup {
    @JvmField
    val service: TrackerService = object : TrackerService {
        override fun onEvent(event: String, properties: Map<String, Any?>) {
            if (LogConfig.debug) Log.d("MAT", "$event $properties")
        }
    }

    class Listener : TrackerListener {
        @Volatile
        var lastEvent: String? = null

        override fun onTracked(event: String) {
            lastEvent = event
        }
    }
}
