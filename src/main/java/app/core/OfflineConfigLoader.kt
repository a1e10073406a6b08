/*
 * Gathers offline-download params from OfflineDownloader, wraps non-empty ones in an
 * OfflineConfigResult answered by OfflineConfigCallback, and hands it to the pending executor.
 */
package app.core

import com.galravan.mdlog.MDLog

class OfflineConfigLoader(val callback: OfflineLoadCallback?) {
	suspend fun loadConfig(scope: TaskScope) {
		var result: OfflineConfigResult? = null
		try {
			val params = OfflineDownloader.instance.runCallbacks(scope)
			if (params.isNotEmpty()) {
				result = OfflineConfigResult().apply {
					addParams(params)
					listener = OfflineConfigCallback()
				}
			}
		} catch (ignored: Throwable) {
			MDLog.printErrStackTrace("OfflineDownloader", ignored)
		}
		// result stays null when params are empty or loading threw; a callback that is not a
		// PendingConfigCallback throws ClassCastException.
		callback?.let {
			val pending = it as PendingConfigCallback
			pending.executor.execute(pending.key, result)
		}
	}
}
