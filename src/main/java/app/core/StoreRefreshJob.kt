package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes a cached resource; a failed fetch is logged and the last value stays.
 */
class StoreRefreshJob(private val store: TaskDefinition<*>, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            store.refresh()
        } catch (e: Exception) {
            ImageCodecUtils.logError("StoreRefreshJob", "refresh of ${store.id} failed: $e")
        }
    }
}
