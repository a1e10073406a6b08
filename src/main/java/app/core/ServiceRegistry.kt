package app.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Services of the tracking SDK, keyed by the class name of the interface they implement.
 */
object ServiceRegistry {
    @JvmField
    val services: MutableMap<String, Any> = ConcurrentHashMap()
}
