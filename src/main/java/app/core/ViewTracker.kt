package app.core

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * Click tracking of the auto tracker: click listeners call trackClick first.
 */
object ViewTracker {
    /**
     * Records "app_click" with the view's id name, its class and its activity, when the tracker is
     * set up with auto tracking on and its options track clicks (event mask bit 8).
     */
    @JvmStatic
    fun trackClick(view: View?) {
        if (view == null || TrackerCore.isDisabled()) return
        val options = TrackerCore.options
        if (!options.trackClicks || (options.eventTypeMask and 8) == 0) return
        val app = view.context.applicationContext
        val tracker = synchronized(TrackerCore.instances) { TrackerCore.instances[app] } as? TrackerCore ?: return
        if (!tracker.autoTrackEnabled) return
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        var context = view.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val page = if (context is Activity) context.javaClass.simpleName else ""
        tracker.track("app_click", mapOf("element_id" to id, "element_type" to view.javaClass.simpleName, "page" to page))
    }
}
