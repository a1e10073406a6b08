/*
 * Runs one offline download as a suspend block on the given scope, logging any Throwable under the
 * OfflineDownloader tag instead of rethrowing it.
 */
package app.core

import com.galravan.mdlog.MDLog
import kotlinx.coroutines.CoroutineScope

class OfflineDownloadLambda(
    val offlineDownloadItem: OfflineDownloadItem,
    val offlineRequest: OfflineRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            offlineDownloadItem.download(offlineRequest)
        } catch (th: Throwable) {
            MDLog.printErrStackTrace("OfflineDownloader", th)
        }
    }
}
