/*
 * Turns one finished request's ErrorListener record into a flat string map of login state, app
 * version, network type, phase timings, sizes, TLS version and proxy use. It then posts the map
 * through PerformanceReportTask on the IO dispatcher, so report returns before sending is done.
 * The argument is cast to ErrorListener, so any other type throws, and records with skipReport set
 * are dropped before any work. Missing values become "", "-" or "0", so each key always holds a
 * string.
 */
package app.core

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient as HttpClient
import retrofit2.Call as ApiRequest
import retrofit2.http.Body as ig3
import retrofit2.http.Headers
import retrofit2.http.POST as xg1
import java.util.concurrent.TimeUnit
import kotlin.math.max

object MonitorReporter : Reporter {
    val monitorApi = RetrofitServiceFactory.create(MonitorApi::class.java)

    private val httpClient = HttpClient.Builder().also {
        HttpClientConfigurer.configure(it)
        it.connectTimeout(2, TimeUnit.SECONDS)
        it.readTimeout(2 , TimeUnit.SECONDS)
        it.writeTimeout(2 , TimeUnit.SECONDS)
    }.build()

    override fun report(toReport: Any) {
        toReport as ErrorListener
        if (toReport.skipReport) return

        val map = HashMap<String, String>()
        // A logged-in user with an empty sessionId2 still reports "-", the same value a logged-out
        // user gets for both fields.
        SessionRepo.instance.run {
            if (isLoggedIn) {
                map["login"] = getGrantType()
                map["sessionId"] = sessionId2.takeIf { it.isNotEmpty() } ?: "-"
            } else {
                map["login"] = "-"
                map["sessionId"] = "-"
            }
        }
        map["os"] = "android"
        map["ver"] = LocaleHolder.info.versionName ?: ""

        // Only a connected Wi-Fi or mobile link gets a label. Mobile subtypes map to a 2g, 3g or
        // 4g group, and anything else, including null networkInfo, is "unknown".
        val networkStatus = when {
            NetworkMonitor.networkInfo?.isConnected == true && NetworkMonitor.networkInfo?.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            NetworkMonitor.networkInfo?.isConnected == true && NetworkMonitor.networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> {
                when(NetworkMonitor.networkInfo?.subtype) {
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN-> {
                        "cellular(2g)"
                    }

                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSDPA -> {
                        "cellular(3g)"
                    }

                    TelephonyManager.NETWORK_TYPE_LTE -> {
                        "cellular(4g)"
                    }
                    else -> "unknown"
                }
            }
           else -> "unknown"
        }

        map["net"] = networkStatus
        map["url"] = toReport.url ?: ""
        map["op"] = toReport.op ?: ""
        map["code"] = toReport.code ?: "0"
        map["err"] = toReport.err ?: ""
        map["err_code"] = toReport.errCode ?: "-"
        // A length of -1 is treated as unknown and sent as an empty string.
        map["s_reqlen"] = toReport.requestLength.takeIf { it != -1L }?.toString() ?: ""
        // Each duration is clamped at zero, so a phase whose end is below its start reports 0
        // rather than a negative number.
        val totalTime = max(toReport.endTime - toReport.startTime, 0L)
        val connTime = max(toReport.connectEnd - toReport.connectStart, 0L)
        val sslTimeValue = max(toReport.sslEnd - toReport.sslStart, 0L)
        // Response time is total time minus the request-sending phase; for example, a total of 500
        // with a request phase of 40 gives 460.
        val rspTime = max(totalTime - max(toReport.requestEnd - toReport.requestStart, 0L), 0L)
        map["t_ssl"] = sslTimeValue.toString()
        map["t_all"] = totalTime.toString()
        // Connect time excludes the TLS handshake; for example, a connect of 300 with an SSL phase
        // of 120 reports 180.
        map["t_conn"] = max(connTime - sslTimeValue, 0L).toString()
        map["rip"] = toReport.remoteIp ?: ""
        map["is_httpdns"] = toReport.isHttpDns.toString()
        map["t_dns"] = max(toReport.dnsEnd - toReport.dnsStart, 0L).toString()
        map["t_rsp"] = rspTime.toString()
        // With no response, both size fields are "-". Otherwise s_rsplen is downloadEnd minus
        // responseStart, clamped at zero.
        toReport.response?.also {
            map["s_down"] = max(toReport.downloadEnd, 0L).toString()
            val s = (toReport.downloadEnd - toReport.responseStart)
            map["s_rsplen"] = max(s, 0L).toString()
        } ?: kotlin.run {
            map["s_down"] = "-"
            map["s_rsplen"] = "-"
        }
        map["tls_ver"] = toReport.tlsVersion?.javaName ?: "-"
        map["t_rsp_c"] = max(toReport.contentEnd - toReport.contentStart, 0L).toString()
        // The result is true only when the proxy host is non-empty and a port is set; a
        // non-numeric port throws inside runCatching and yields false.
        map["is_proxy"] = kotlin.runCatching {
            val proxyHost = java.lang.System.getProperty("http.proxyHost")
            val proxyPort = java.lang.System.getProperty("http.proxyPort")?.toInt() ?: -1
            !TextUtils.isEmpty(proxyHost) && proxyPort != -1
        }.getOrElse { false }.toString()
        // A new scope is made for each report and is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch { PerformanceReportTask(map).reportPerformance() }
    }

    /**
     * The map is sent as the POST body to /v1/monitor with fixed headers.
     */
    interface MonitorApi {
        @Headers("Base-Url:://i.", "Authorization:basic")
        @xg1("/v1/monitor")
        fun sendMonitor(@ig3 fields: Map<String, String>): ApiRequest<Unit>
    }
}
