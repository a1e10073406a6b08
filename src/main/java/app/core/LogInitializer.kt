/*
 * Sets up LogCenter at start-up. Under a lock on LogCenter's class, init stores the options, then
 * a new empty handler map, then the initialized flag.
 */
package app.core

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object LogInitializer {
    @JvmStatic
    fun init(context: Context, options: LogOptions) {
        synchronized(LogCenter::class.java) {
            LogCenter.options = options
            // A second init replaces this map and drops any handlers registered before it.
            LogCenter.handlers = ConcurrentHashMap()
            LogCenter.initialized = true
        }
    }
}
