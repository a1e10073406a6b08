/*
 * Tracks whether any of the app's activities is visible by counting start and stop callbacks once
 * start has registered the shared instance with the Application. isBackground reports a count of
 * zero.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities, so that it knows when the app is in the background.
 */
class BackgroundWatcher private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so that each change to the count is visible to threads that read isBackground.
     */
    @Volatile
    private var started = 0
    private var watching = false

    /**
     * This is also true before start is called, because the count begins at 0.
     */
    val isBackground: Boolean
        get() = started == 0

    fun start() {
        // Without an application instance nothing is registered, and watching stays false, so a
        // later call can try again.
        val app = AppContext.instance ?: return
        // Registering twice would double every count.
        if (watching) return
        watching = true
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        // The floor at zero keeps a stop with no counted start, such as one for an activity
        // started before registration, from driving the count negative.
        if (started > 0) started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        val instance = BackgroundWatcher()
    }
}
