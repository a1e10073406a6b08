/*
 * Groups app events into lists keyed by token and app-id pair, with a serializable form. Events
 * are appended per key through addEvents. When the collection is serialized, writeReplace swaps in
 * a SerializedProxy that carries only the map. On deserialization, readResolve turns that proxy
 * back into a collection by copying the map in. Both addEvents and writeReplace do nothing when
 * SafeCall suppresses this object, and they report any Throwable instead of throwing it.
 */
package app.core

import java.io.ObjectStreamException
import java.io.Serializable

internal class AppEventCollection : Serializable {
    val appEventMap = HashMap<TokenAppIdPair, MutableList<AppEvent>>()

    constructor()

    /**
     * Copies the given entries into the map, which starts empty, so later puts or removals on the
     * argument map do not reach this collection.
     */
    constructor(appEventMap: HashMap<TokenAppIdPair, MutableList<AppEvent>>) {
        this.appEventMap.putAll(appEventMap)
    }

    fun addEvents(
        accessTokenAppIdPair: TokenAppIdPair,
        appEvents: List<AppEvent>
    ) {
        if (SafeCall.isSuppressed(this)) {
            return
        }

        try {
            // A new key gets a fresh mutable copy of the list, so appending later never changes
            // the caller's list; an existing key is appended to in place, so two events added and
            // then three more leave five under that key.
            if (!appEventMap.containsKey(accessTokenAppIdPair)) {
                appEventMap[accessTokenAppIdPair] = appEvents.toMutableList()
            } else {
                appEventMap[accessTokenAppIdPair]?.addAll(appEvents)
            }
        } catch (th: Throwable) {
            SafeCall.report(th, this)
        }
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        if (SafeCall.isSuppressed(this)) {
            return null
        }
        try {
            return SerializedProxy(appEventMap)
        } catch (th: Throwable) {
            SafeCall.report(th, this)
            return null
        }
    }

    class SerializedProxy(val proxyEvents: HashMap<TokenAppIdPair, MutableList<AppEvent>>) :
        Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AppEventCollection(proxyEvents)
        }

        companion object {
            private val serialVersionUID = 20160629001L
        }
    }

    companion object {
        private val serialVersionUID = 20160629001L
    }
}
