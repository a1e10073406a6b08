/*
 * One process-wide hub keeps posted events in held until prepare() runs. prepare() then replays
 * them in posted order, and later posts reach every registered listener at once.
 */
package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's in-process event hub. Events posted before prepare() are held and delivered then.
 */
class EventHubProvider private constructor() {
    /**
     * Copy-on-write lets register run during delivery; a listener added mid-delivery misses the
     * event in flight.
     */
    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()
    private val held = ArrayList<Any>()
    private var prepared = false

    fun register(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    fun prepare() {
        // Copies and clears held under the lock but delivers outside it, so listeners never run
        // while holding the hub's monitor.
        val events = synchronized(this) {
            prepared = true
            ArrayList(held).also { held.clear() }
        }
        events.forEach(::deliver)
    }

    fun post(event: Any) {
        synchronized(this) {
            if (!prepared) {
                held.add(event)
                return
            }
        }
        deliver(event)
    }

    private fun deliver(event: Any) {
        for (listener in listeners) listener(event)
    }

    companion object {
        private val hub = EventHubProvider()

        @JvmStatic
        fun get(): EventHubProvider = hub
    }
}
