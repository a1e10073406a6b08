package app.core

import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Records DNS, connect, TLS and call timings, plus the connected address,
 * into the CDN info kept per request URL.
 */
class CdnTimingListener : CallEventListener() {

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Info is looked up by the full request URL string, so every event for the same URL
        // updates one shared record. The cast requires each call to be an HttpCall.
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // This is set unconditionally, so a failure time always replaces any earlier end time.
        info.callEnd = SystemClock.uptimeMillis()
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // This keeps an end time already written by callFailed, so a failed call keeps its failure
        // time.
        if (info.callEnd == null)
            info.callEnd = SystemClock.uptimeMillis()
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        val host = (call as HttpCall).request.url.urlString
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo(host)
        // Only the first start is kept. A later call to the same URL leaves the earlier start in
        // place, so callEnd minus callStart spans both calls.
        if (info.callStart == null) {
            info.callStart = SystemClock.uptimeMillis()
        }
    }
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: ConnectionRoute?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // A failed attempt still closes the connect interval. A later connectEnd overwrites this
        // value.
        info.connectEnd = SystemClock.uptimeMillis()
    }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // With sslStartTime at 1200 and this at 1350, the handshake took 150 ms.
        info.sslEndTime = SystemClock.uptimeMillis()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        info.sslStartTime = SystemClock.uptimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // uptimeMillis counts from boot and excludes deep sleep, so only differences between these
        // stamps mean anything. For example, dnsStart at 1000 and dnsEnd at 1040 give a 40 ms
        // lookup.
        info.dnsEndTime = SystemClock.uptimeMillis()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // Unlike callStart, this is overwritten on each lookup for the URL.
        info.dnsStartTime = SystemClock.uptimeMillis()
    }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        inetSocketAddress.toString()
        proxy.type()?.toString()
        proxy.address()?.toString()
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        // InetSocketAddress.toString gives text like hostname/address:port. Each connect attempt
        // overwrites it, so the last address tried remains.
        info.cdnIp = inetSocketAddress.toString()
        info.connectStart = SystemClock.uptimeMillis()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: ConnectionRoute?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val info = CdnInfoCache.HOLDER.get().getOrCreateInfo((call as HttpCall).request.url.urlString)
        info.connectEnd = SystemClock.uptimeMillis()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // This only delegates, so nothing is recorded when a connection is acquired or released.
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
    }
}
