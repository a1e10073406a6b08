package app.core

import java.util.HashMap

class SwipeHintStore {

    val swipeHints = EventSubject.create<NotificationMessage>()
    val tagMap = HashMap<String, String>()

    init {
        StoredFlag("first_right_swipe", null)
        StoredFlag("first_in_app_match", null)
    }

    fun clearAll() {
        // Cancels every notification from this manager, not just those tracked in tagMap.
        NotificationHelper(LocaleHolder.getLocaleContext()).manager.cancelAll()
        // tagMap is guarded by locking on itself.
        synchronized(tagMap) { tagMap.clear() }
    }

}
