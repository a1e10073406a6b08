/*
 * Builds and reports page-view events for Trackable pages, and pairs each exit with its enter
 * through a shared LRU cache keyed by the object's hashCode. enter and exit skip objects without
 * page info. They also skip excluded objects unless the call comes from a lifecycle, and then run
 * track followed by report. track must come first because hasSessionId requires label.
 */
package app.core

import android.util.LruCache
import java.util.UUID

class PageViewTracker(val mode: TrackMode) : BaseRequest<PageViewTracker>("pv") {
    companion object {
        // Storing Pair<SessionID, StartTimestamp>
        private val sessionCache = LruCache<Int, Pair<String, Long>>(100)

        fun enter(arg: Any?, lifecycle: Boolean) {
            (arg as? Trackable)?.takeIf { it.getPageInfo() != null && (lifecycle || !it.isExcluded()) }
                ?.let { PageViewTracker(TrackMode.Enter).track(it).report() }
            if (arg is PageSession.Host) {
                EventTracker.instance
            }
        }

        fun exit(arg: Any?, lifecycle: Boolean) {
            (arg as? Trackable)?.takeIf { it.getPageInfo() != null && (lifecycle || !it.isExcluded()) }
                ?.let { PageViewTracker(TrackMode.Exit).track(it).report() }
            EventTracker.instance
        }
    }

    enum class TrackMode(val value: Int) {
        Enter(0), Exit(1)
    }

    interface Trackable {
        fun getPageInfo(): BaseRequest.LazyString?
        fun isExcluded(): Boolean
        fun isVisible(): Boolean
        fun recordEvent()
    }

    var sessionId: String? = null
    var durationMs: Long? = null
    var cacheHit: Int? = null
    var visible: Int? = null

    var modeValue: Int = mode.value

    val hasSessionId: Boolean
        get() {
            checkNotNull(label)
            return sessionId?.isNotEmpty() == true
        }

    fun track(obj: Trackable): PageViewTracker {
        // label is never null after this, because it falls back to the class's simple name when
        // there is no page info.
        label = obj.getPageInfo()?.value() ?: obj::class.java.simpleName
        obj.getPageInfo()
        params = null

        val hashCode = obj.hashCode()

        when (mode) {
            // Entries are not removed on exit, so entering the same object again reports cacheHit
            // 1 and overwrites the stored session.
            TrackMode.Enter -> {
                // Record whether this object was already cached
                cacheHit = if (sessionCache[hashCode] != null) 1 else 0

                // Generate a new sessionId for every Enter event
                sessionId = UUID.randomUUID().toString()

                // Cache the new session and timestamp for this object
                sessionCache.put(hashCode, Pair(sessionId!!, System.currentTimeMillis()))
            }

            TrackMode.Exit -> {
                // Use the cached session ID and calculate duration
                val cachedData = sessionCache[hashCode]
                if (cachedData != null) {
                    this.sessionId = cachedData.first
                    val enterTime = cachedData.second
                    // Example: an enter at 1000 ms and an exit at 4500 ms give durationMs 3500;
                    // with no cached entry, both sessionId and durationMs stay null.
                    this.durationMs = System.currentTimeMillis() - enterTime
                }
            }
        }

        visible = if (obj.isVisible()) 1 else 0

        obj.recordEvent()

        return this
    }

    fun report() {
        if (hasSessionId) {
            EventTracker.instance
        }

        if (mode == TrackMode.Enter) {
            PageSession.Companion
            UUID.randomUUID().toString()
            PageSession.Companion
        }
    }

}
