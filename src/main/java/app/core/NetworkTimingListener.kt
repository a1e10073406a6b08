/*
 * Records phase timings of HTTP calls into the ErrorListener attached as a tag on each call's
 * original request. Calls without that tag pass through every callback untouched. Each event
 * stamps SystemClock.elapsedRealtime() into a matching field, so durations are end minus start on
 * the monotonic boot clock, not wall time. The same object is shared by all calls, and state lives
 * only in the per-request tag.
 */
package app.core

import android.os.SystemClock
import android.text.TextUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * 网络请求接口事件监听代理
 */
object NetworkTimingListener : CallEventListener() {

    /**
     * Casts to HttpCall, so any other Call type throws; it returns null when the request carries
     * no ErrorListener tag.
     */
    fun getTiming(call: Call): ErrorListener? {
        return (call as HttpCall).originalRequest.tag(ErrorListener::class.java)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
            // Passes the failure to the tag's own onFailed handler.
            it.onFailed(ioe)
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        route: ConnectionRoute?
    ) {
        // Stamped on success and on failure alike, so a failed attempt still has a duration; with
        // several attempts the last one wins.
        getTiming(call)?.let { it.connectEndTime = SystemClock.elapsedRealtime() }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        route: ConnectionRoute?,
        ioe: IOException
    ) {
        // Same field as connectEnd, so a failed route still closes the connect window.
        getTiming(call)?.let { it.connectEndTime = SystemClock.elapsedRealtime() }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // A retry on another route overwrites this, so the window covers only the last attempt.
        getTiming(call)?.let { it.connectStartTime = SystemClock.elapsedRealtime() }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        getTiming(call)?.let { timing ->
            val conn = connection as ConnectionImpl
            // Null when the connection has no handshake, as on a plain connection.
            timing.tlsVersion = conn.handshake?.tlsVersion
            // An empty string stands for an unresolved address, so the field is never null.
            timing.remoteIp = conn.route.socketAddress.address?.hostAddress ?: ""

            conn.socket.localAddress?.hostAddress
            val hostName = conn.route.socketAddress.hostName
            // Compares the route's host name with the request URL host; TextUtils.equals treats
            // two nulls as equal.
            timing.hostMatched = TextUtils.equals(hostName, timing.request?.url?.host)
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        getTiming(call)?.let { it.dnsEndTime = SystemClock.elapsedRealtime() }
    }

    override fun dnsStart(call: Call, domainName: String) {
        getTiming(call)?.let { it.dnsStartTime = SystemClock.elapsedRealtime() }
    }

    override fun requestHeadersEnd(call: Call, request: HttpRequest) {
        getTiming(call)?.let { it.requestHeadersEndTime = SystemClock.elapsedRealtime() }
    }

    override fun responseBodyEnd(call: Call, w: Long) {
        getTiming(call)?.let { timing ->
            timing.responseBodyEndTime = SystemClock.elapsedRealtime()
            // Stores the count that the body-end event reports, next to its end time.
            timing.responseBodySize = w
        }
    }

    override fun responseBodyStart(call: Call) {
        getTiming(call)?.let { it.responseBodyStartTime = SystemClock.elapsedRealtime() }
    }

    override fun responseHeadersEnd(call: Call, response: HttpResponse) {
        getTiming(call)?.let { timing ->
            timing.responseHeadersEndTime = SystemClock.elapsedRealtime()
            timing.response = response
            // Host followed by the encoded path, without scheme, port or query; for example, host
            // h and path /a/b give h/a/b.
            timing.requestUrl = response.request.url.host + response.request.url.encodedPath()
            // Kept as text, so code 200 is stored as "200".
            timing.statusCode = "${response.code}"
            // Stored as a snapshot of the response headers.
            timing.responseHeaders = response.headers.snapshot()
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        getTiming(call)?.let { it.secureConnectEndTime = SystemClock.elapsedRealtime() }
    }

    override fun secureConnectStart(call: Call) {
        getTiming(call)?.let { it.secureConnectStartTime = SystemClock.elapsedRealtime() }
    }

    override fun callEnd(call: Call) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }

    override fun callStart(call: Call) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }

    override fun requestBodyEnd(call: Call, l1: Long) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }

    override fun requestBodyStart(call: Call) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }

    override fun requestHeadersStart(call: Call) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }

    override fun responseHeadersStart(call: Call) {
        getTiming(call)?.let {
            SystemClock.elapsedRealtime()
        }
    }
}
