/*
 * Runs every registered OfflineDownloadItem concurrently on the IO dispatcher and merges the
 * entries each one writes into a shared map. It awaits every job before returning the combined
 * result.
 */
package app.core

import com.galravan.mdlog.MDLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class OfflineDownloader {
    companion object {
        val instance = OfflineDownloader()
        val callbacks = arrayListOf<OfflineDownloadItem?>()
    }
    
    suspend fun runCallbacks(scope: CoroutineScope): Map<String, String> {
        val map = linkedMapOf<String, String>()
        val deferreds = arrayListOf<Deferred<Unit>>()
        for (item in callbacks) {
            // Each job fills its own map first and merges it under a lock. A failing item is
            // logged and adds nothing. On duplicate keys, the job that merges last wins.
            deferreds.add(AppUtils.async(scope, IoDispatcher2.io) { 
                try {
                    val local = linkedMapOf<String, String>()
                    // A null item yields an empty map rather than an error.
                    item?.onComplete(local)
                    synchronized(map) { map.putAll(local) }
                } catch (th: Throwable) {
                    MDLog.printErrStackTrace("OfflineDownloader", th)
                }
            })
        }
        deferreds.forEach { it.await() }
        return map
    }
}
