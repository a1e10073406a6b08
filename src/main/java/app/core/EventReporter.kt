package app.core

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * The app's own event reporter. Each event goes with its kind ("PV" page view, "MC" click event,
 * "MV" metric), its params and the super properties to the tracker that the application set up
 * (TrackerApi.sharedInstance), which hands it to its registered TrackerService. Before that
 * tracker exists, events are dropped here (AppsFlyer and Firebase still get them).
 */
class EventReporter private constructor() {
    /** Added to every event; a param of the same name wins. */
    val superProperties: MutableMap<String, String> = ConcurrentHashMap()

    fun report(key: String, type: String, params: JSONObject) {
        val properties = HashMap<String, Any?>(superProperties)
        for (name in params.keys()) properties[name] = params.opt(name)
        properties["type"] = type
        tracker()?.track(key, properties)
    }

    private fun tracker(): TrackerApi? {
        val app = AppContext.context?.applicationContext ?: return null
        return synchronized(TrackerCore.instances) { TrackerCore.instances[app] }
    }

    companion object {
        private val instance = EventReporter()

        @JvmStatic
        fun getInstance(): EventReporter = instance
    }
}
