/*
 * Groups pending app events into one SessionEventsState per token/app-id pair and creates each
 * state on first use from the device's advertising identifiers. Every public member synchronizes
 * on the map object. eventCount also locks each state while it reads that state's events. The
 * companion holds a shared instance slot.
 */
package app.core

import java.util.AbstractMap
import java.util.concurrent.ConcurrentHashMap

class SessionEventsStateMap(mode: Int) {
    // Mode 1 keeps the states in a plain HashMap, any other mode in a ConcurrentHashMap.
    val stateMap: AbstractMap<TokenAppidPair?, SessionEventsState> =
        if (mode != 1) ConcurrentHashMap() else HashMap()

    @Synchronized
    fun addEvents(eventsToPersist: AppEventCollection) {
        // This local shadows the field. It holds the collection's entries, read under CrashShield,
        // which records any Throwable the accessor raises.
        var stateMap: Set<Map.Entry<TokenAppidPair, List<AppEvent>>>? = null
        if (!CrashShield.isSuppressed(eventsToPersist)) {
            try {
                stateMap = eventsToPersist.events.entries
            } catch (t: Throwable) {
                CrashShield.report(t, eventsToPersist)
            }
        }
        for ((key, events) in stateMap!!) {
            // Events for a pair whose state cannot be created, because no advertising identifiers
            // are available, are skipped without notice.
            val state = getOrCreateState(key)
            if (state != null) {
                for (event in events) {
                    state.addEvent(event)
                }
            }
        }
    }

    @get:Synchronized
    val eventCount: Int
        /** Total number of events held by all states. */
        get() {
            var result = 0
            for (state in stateMap.values) {
                // Each state is locked on its own so its list is not counted in the middle of an
                // update, and suppressed states add nothing; for example, states holding 3 and 5
                // events give 8.
                synchronized(state) {
                    if (!CrashShield.isSuppressed(state)) {
                        try {
                            result += state.accumulatedEvents.size
                        } catch (t: Throwable) {
                            CrashShield.report(t, state)
                        }
                    }
                }
            }

            return result
        }

    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: TokenAppidPair?): SessionEventsState? {
        var state = stateMap[accessTokenAppIdPair]

        if (state == null) {
            val ctx = SdkContext.getApplicationContext()
            val attributionIdentifiers = AdvertisingIdProvider.fromContext(ctx)
            if (attributionIdentifiers != null) {
                val anonymousAppDeviceGUID = AdvertiserIdResolver.resolve(ctx)
                state = SessionEventsState(attributionIdentifiers, anonymousAppDeviceGUID)
            }
        }

        if (state == null) {
            return null
        }
        // Storing the state here lets later lookups for the same pair reuse it, and re-storing an
        // existing state leaves the entry unchanged.
        stateMap[accessTokenAppIdPair] = state

        return state
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: TokenAppidPair): SessionEventsState? {
        return stateMap[accessTokenAppIdPair]
    }


    /**
     * Returns the map's live key view, so keys added later show through it.
     */
    @get:Synchronized
    val keySet: Set<TokenAppidPair?>
        get() = stateMap.keys


    companion object {

        /**
         * Starts as null and is never assigned inside this class.
         */
        @JvmField
        var instance: SessionEventsStateMap? = null
    }
}
