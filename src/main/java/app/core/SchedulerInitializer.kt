package app.core

/**
 * The transport runtime's start-up step (Google datatransport, inlined): schedules one upload for
 * each context that still holds events in the store.
 */
class SchedulerInitializer(val store: ContextStore, val scheduler: UploadScheduler) {
    /** The contexts that still have events waiting. */
    fun interface ContextStore {
        fun activeContexts(): List<String>
    }

    /** Schedules the upload of one context's events; attempt counts from 1. */
    fun interface UploadScheduler {
        fun schedule(context: String, attempt: Int)
    }
}
