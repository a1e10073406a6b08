package app.core

import dramero.world.android.network.ApiException
import okhttp3.Response
import okhttp3.TlsVersion

/**
 * The record of one timed request, carried as the request's tag: timestamps (elapsed realtime,
 * ms), sizes and outcome, which MonitorReporter sends to /v1/monitor when the call ends.
 */
class ErrorListener {
    /** What a traced request fetches: an API answer or a media file. */
    enum class RequestReportType { API, MEDIA }

    var skipReport = false
    var ugcShowError = false
    var url: String? = null
    var op: String? = null
    var code: String? = null
    var err: String? = null
    var errCode: String? = null
    var requestLength = -1L
    var startTime = 0L
    var endTime = 0L
    var dnsStart = 0L
    var dnsEnd = 0L
    var connectStart = 0L
    var connectEnd = 0L
    var sslStart = 0L
    var sslEnd = 0L
    var requestStart = 0L
    var requestEnd = 0L
    var responseStart = 0L
    var contentStart = 0L
    var contentEnd = 0L
    var downloadEnd = 0L
    var remoteIp: String? = null
    var isHttpDns = false
    var tlsVersion: TlsVersion? = null
    var response: Response? = null
    /** What the timed request fetched, and the request itself (RequestTracing sets both). */
    var type: RequestReportType? = null
    var request: okhttp3.Request? = null
    /** The request's header bytes, which RequestTracing leaves out of requestLength. */
    var headersLength = 0L

    /**
     * Notes how the call failed: the server's code for an ApiException (with the HTTP status),
     * and the error's class and message.
     */
    fun recordError(e: Throwable) {
        if (e is ApiException) {
            errCode = e.code.toString()
            e.response?.let { code = it.code.toString() }
        }
        err = e.javaClass.simpleName + ": " + e.message
    }
}
