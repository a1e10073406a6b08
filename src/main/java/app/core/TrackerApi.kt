package app.core

import android.content.Context

/**
 * The auto tracker's public face: TrackerCore when set up, NoopTracker otherwise.
 */
abstract class TrackerApi {
    enum class DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    abstract fun start()

    abstract fun track(event: String, properties: Map<String, Any?>)

    companion object {
        /**
         * Creates the tracker of this application once and keeps it in TrackerCore.instances.
         */
        @JvmStatic
        fun sharedInstance(context: Context, debugMode: DebugMode, config: TrackerConfig): TrackerCore {
            val app = context.applicationContext
            synchronized(TrackerCore.instances) {
                TrackerCore.options = config
                val existing = TrackerCore.instances[app]
                if (existing is TrackerCore) return existing
                val core = TrackerCore(app, debugMode)
                TrackerCore.instances[app] = core
                return core
            }
        }
    }
}
