/*
 * Builds and caches two agent strings: userAgent, sent as the Uagent header, and networkAgent,
 * which also carries network type, app id and status bar info. The first buildUserAgent call fills
 * both, and later calls return the cached userAgent. addHeaders and addParams fill request maps,
 * merging extras from an optional MediationConfig last so they override earlier keys.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import com.galravan.mdlog.MDLog
import java.net.URLEncoder
import java.util.Locale

object UserAgentBuilder {

    var clientVersion: String? = ""
        private set

    @Volatile
    var userAgent: String? = null
        private set
    @Volatile
    var networkAgent: String? = null
        private set

    /**
     * Builds the user agent and the web view agent once and returns the cached user agent afterwards.
     * @param appId app id written into both agents
     */
    @Synchronized
    fun buildUserAgent(appId: String?): String {
        // Synchronized with the blank check, so concurrent first calls build only once; an empty
        // cached value is rebuilt.
        if (!userAgent.isNullOrBlank()) return userAgent!!
        val uaParams = DeviceFlags.uaParams
        // The version comes from uaParams when present, else from the package info, and falls back
        // to "" if that lookup throws.
        val version = uaParams?.versionName ?: run {
            val context = AppContext.appContext
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("getName", e)
                ""
            }
        }

        try {
            // DeviceUtils.os is filled from the platform release only while empty, so a value set
            // elsewhere wins.
            if (TextUtils.isEmpty(DeviceUtils.os)) {
                DeviceUtils.os = Build.VERSION.RELEASE
                val map = HashMap<String, String>()
                map["version"] = DeviceUtils.os
            }
        } catch (e: Throwable) {
            MDLog.printErrStackTrace("getName", e)
        }
        val os = DeviceUtils.os
        val deviceModel = DeviceInfo.getDeviceModel()

        var ionmanufacturer: String? = null
        if (TextUtils.isEmpty(ionmanufacturer)) {
            ionmanufacturer = Build.MANUFACTURER
            if (TextUtils.isEmpty(ionmanufacturer)) {
                ionmanufacturer = "unknow manufacturer"
            }

            // Control characters are URL-encoded, and if encoding throws the fixed name "momo" is
            // used.
            if (DeviceInfo.containsControlChar(ionmanufacturer)) {
                try {
                    ionmanufacturer = URLEncoder.encode(ionmanufacturer, "UTF-8")
                } catch (e: Exception) {
                    ionmanufacturer = "momo"
                }
            }
        }

        val lang = Locale.getDefault().language
        var hasGApps = 0
        try {
            // Loading this class only succeeds when the Maps library is on the device, which sets
            // the Gapps flag to 1.
            Class.forName("com.google.android.maps.MapActivity")
            hasGApps = 1
        } catch (e: Throwable) {
            // Google apps are not installed
        }

        // For example appId "a", version "2.1" and clientVersion "210" give "a/2.1 Android/210
        // (model; Android os; Gapps 0; lang; 1; maker)", with channel 1 when uaParams is absent.
        userAgent = ("$appId/$version Android/$clientVersion (" + deviceModel + "; Android "
                + os + "; Gapps " + hasGApps + "; " + lang + "; " + (uaParams?.channel ?: 1) +  "; "
                + ionmanufacturer + ")")

        // 1 for wifi, 2 to 5 by mobile subtype, -1 otherwise
        val context: Context? = AppContext.appContext
        val activeNetworkInfo = if (context != null) {
            (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        } else null
        // With no context or no active network netType is -1; a type 0 network with subtype 13
        // gives 4.
        val netType = if (activeNetworkInfo == null) -1 else when (activeNetworkInfo.type) {
            1 -> 1
            0 -> when (activeNetworkInfo.subtype) {
                20 -> 5
                1, 2, 4, 7, 11 -> 2
                3, 5, 6, 8, 9, 10, 12, 14, 15 -> 3
                13 -> 4
                else -> -1
            }
            else -> -1
        }

        // Prefers uaParams.clientVersion over the version code and writes an empty appId when it
        // is null.
        networkAgent =  ("momoKit/1.0.0 " + "momoWebView/" +
                version + " " + "android/" + (uaParams?.clientVersion ?: clientVersion) + "(" + deviceModel + ";" + "android " + os + ";" + lang + ";" + ionmanufacturer + ";" + (uaParams?.channel
            ?: 1) + ";" + "netType/" + netType + ";" + "appId/" + (appId
                ?: "") + ";" + "statusBar/" + DeviceUtils.getStatusBarInfo(AppContext.appContext) + ")")
        return userAgent!!
    }

    fun addHeaders(header: HashMap<String, String>, config: MediationConfig?) {
        // The agent is built from DeviceFlags.customAgent, so only the first caller's app id is
        // ever used.
        header["Uagent"] = buildUserAgent(DeviceFlags.customAgent)
        val mobjs = config?.getAdapterName<HashMap<String, String>> ()
        if (mobjs != null) header.putAll(mobjs)
    }

    fun addParams(param: HashMap<String, String>, config: MediationConfig?) {
        // Location fields are always sent empty, and a null customAgent or clientVersion becomes
        // "".
        param["lat"] = ""
        param["lng"] = ""
        param["extChannel"] = DeviceFlags.customAgent ?: ""
        param["clientVersion"] = clientVersion?:""
        val uid = DeviceFlags.uid()
        param["uid"] = uid
        val mobjs: Map<String, String>? =  config?.getExtras<HashMap<String, String>>()
        if (mobjs != null) param.putAll(mobjs)
    }

    init {
        // Runs when the object is first used, so clientVersion holds the version code before any
        // agent is built.
        clientVersion = DeviceInfo.getAppVersionCode(AppContext.appContext).toString()
    }
}
