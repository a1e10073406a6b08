/*
 * Records app starts and page views for one application and sends every event, automatic or passed
 * to track, down one chain: the session id is added, each plugin rewrites the properties in turn,
 * then the TrackerService and TrackerListener found in ServiceRegistry receive it.
 * TrackerApi.sharedInstance sets the shared options and makes one instance per application
 * context. start needs autoTrackEnabled set first and does its setup at most once. The options are
 * read again at every resume, so a later sharedInstance call with new options changes which page
 * views are recorded.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Tracks app starts and page views automatically once started, as the options' event mask
 * allows, and hands each event to the plugins and then to the registered TrackerService and
 * TrackerListener.
 */
class TrackerCore(private val context: Context, private val debugMode: DebugMode) : TrackerApi() {
    @JvmField
    var autoTrackDisabled = false

    @JvmField
    var autoTrackEnabled = false

    private var started = false

    override fun start() {
        val app = context as? Application ?: return
        // started is set only after both checks, so a call made while autoTrackEnabled is false,
        // or with a context that is not an Application, does nothing and a later call can still
        // start.
        if (started || !autoTrackEnabled) return
        started = true
        // Example: eventTypeMask 5 (bits 1 and 4) with trackLaunch and trackPages set records
        // app_start here and page_view on each resume; mask 4 alone skips app_start.
        if (options.trackLaunch && (options.eventTypeMask and 1) != 0) {
            track("app_start", emptyMap())
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (options.trackPages && (options.eventTypeMask and 4) != 0) {
                    track("page_view", mapOf("page" to activity.javaClass.simpleName))
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun track(event: String, properties: Map<String, Any?>) {
        // DEBUG_ONLY drops every event before any plugin or receiver sees it.
        if (debugMode == DebugMode.DEBUG_ONLY) return
        // The added session entry replaces any session key the caller passed, and is null while no
        // session info is held.
        var props: Map<String, Any?> = properties + ("session" to SessionInfoHolder.info?.sessionId)
        // Plugins run in list order, each receiving the previous plugin's output.
        for (plugin in TrackerPluginManager.getInstance(context).plugins) {
            props = plugin.apply(event, props)
        }
        (ServiceRegistry.services[TrackerService::class.java.name] as? TrackerService)?.onEvent(event, props)
        (ServiceRegistry.services[TrackerListener::class.java.name] as? TrackerListener)?.onTracked(event)
    }

    companion object {
        /**
         * start and the resume callback read this; reading it before sharedInstance has set it
         * throws.
         */
        @JvmStatic
        lateinit var options: TrackerConfig

        @JvmField
        val instances = HashMap<Context, TrackerApi>()

        /**
         * The tracker is off until sharedInstance has set its options.
         */
        @JvmStatic
        fun isDisabled(): Boolean = !::options.isInitialized
    }
}
