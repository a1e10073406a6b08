package app.core

import android.content.Context

/**
 * The plugins of the auto tracker, one list per process.
 */
class TrackerPluginManager private constructor() {
    val plugins: MutableList<TrackerPlugin> = java.util.concurrent.CopyOnWriteArrayList()

    fun addPlugin(plugin: TrackerPlugin) {
        plugins.add(plugin)
    }

    companion object {
        private val instance = TrackerPluginManager()

        @JvmStatic
        fun getInstance(context: Context): TrackerPluginManager = instance
    }
}
