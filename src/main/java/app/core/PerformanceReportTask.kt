/*
 * Sends the collected performance parameters to the monitor API and suspends until the call
 * completes.
 */
package app.core

import retrofit2.await

class PerformanceReportTask(private val params: HashMap<String, String>) {
    /**
     * 上传上报数据
     */
    suspend fun reportPerformance() {
        try {
            MonitorReporter.monitorApi.sendMonitor(params).await()
        } catch (e: Throwable) {
            ImageCodecUtils.logError("NetworkTrackReporter", "reportPerformance resp error ${e.message}")
        }
    }
}
