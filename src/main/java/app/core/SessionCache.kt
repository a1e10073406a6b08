package app.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the signed-in session; AppState.reset clears them.
 */
object SessionCache {
    private val values = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun put(key: String, value: Any) {
        values[key] = value
    }

    @JvmStatic
    fun get(key: String): Any? = values[key]

    @JvmStatic
    fun clear() = values.clear()
}
