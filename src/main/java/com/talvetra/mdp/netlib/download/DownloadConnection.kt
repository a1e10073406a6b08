/*
 * Data holders for download connections: CDNInfo records a URL, its CDN IP and start/end
 * timestamps for the DNS, TLS, call and connect phases, and Info records the game id, URL, domain,
 * socket address and proxy settings. Both carry @Keep so their members survive code shrinking.
 */
package com.talvetra.mdp.netlib.download

import android.text.TextUtils
import androidx.annotation.Keep
import app.core.StringUtil

internal class DownloadConnection {
    @Keep
    class CDNInfo {
        var url:String? = null
        var cdnIp:String? = null
        var dnsStartTime:Long? = null
        var dnsEndTime:Long? = null
        var sslStartTime:Long? = null
        var sslEndTime:Long? = null
        var callStart:Long? = null
        var callEnd:Long? = null
        var connectStart:Long? = null
        var connectEnd:Long? = null

        override fun equals(other:Any?):Boolean {
            // Equality looks only at url; two null urls count as equal and the timing fields are
            // ignored, so a hash set holds one CDNInfo per URL, consistent with hashCode below.
            return other is CDNInfo && TextUtils.equals(other.url, this.url)
        }

        override fun hashCode():Int {
            return url?.hashCode() ?: 0
        }

        override fun toString():String {
            return StringUtil.builder("url=").append(url).append(";").append("cdnIp=").append(
                    cdnIp).append(";").append("dnsStartTime=").append(dnsStartTime).append(
                    ";").append("dnsEndTime=").append(dnsEndTime).append(";").append("sslStartTime=").append(
                    sslStartTime).append(";").append("sslEndTime=").append(sslEndTime).append(";").append(
                    "callStart=").append(callStart).append(";").append(
                    "callEnd=").append(callEnd).append(";").append(
                    "connectStart=").append(connectStart).append(
                    ";").append("connectEnd=").append(connectEnd).toString()
        }
    }

    @Keep
    data class Info(var gameId:String, var url:String, var domain:String,
                    var socketAddress:String, var proxyType:String,
                    var proxyAddress:String)

}
