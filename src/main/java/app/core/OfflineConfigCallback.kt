/*
 * Turns a successful config JSON into an OfflineDownloadRequest from data.mk_config and launches
 * one background OfflineDownloadJob per handler in OfflineDownloader.callbacks; errors are only
 * logged.
 */
package app.core

import com.galravan.mdlog.MDLog
import org.json.JSONObject

/**
 * 离线下载配置回调实现类
 */
class OfflineConfigCallback : OfflineConfigListener {
	override fun onSuccess(json: JSONObject) {
		val data = json.optJSONObject("data")
		val mkConfig = data?.optJSONObject("mk_config")
		val request = OfflineDownloadRequest()
		mkConfig?.optString("swBlackList")
		mkConfig?.optString("serviceWorker")
		// A missing data or mk_config object leaves downloadMk null instead of failing.
		request.downloadMk = mkConfig?.optJSONArray("downloadMk")
		mkConfig?.optJSONArray("downloadMg")
		MDLog.i("OfflineDownloader", "buildRequest=" + request)
		for (handler in OfflineDownloader.callbacks) {
			TaskLauncher.launch(
				GlobalTaskScope.instance,
				TaskDispatchers.background,
				OfflineDownloadJob(handler, null, request),
				2
			)
		}
	}

	override fun onError(e: Exception) {
		MDLog.printErrStackTrace("OfflineDownloader", e)
	}
}
