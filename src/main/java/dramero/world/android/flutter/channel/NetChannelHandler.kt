/*
 * Supplies Flutter with network header values and a full signed header set. handler answers one
 * header per call.method, reading HeaderProvider, AppEnv, ViewFinder or the default time zone.
 * getAuthorization collects those same headers into one JSON object string. It adds an
 * Authorization value from AuthHeader.sign, computed over the URL and an optional body built from
 * the "params" string.
 */
package dramero.world.android.flutter.channel

import android.content.Context
import android.text.TextUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.TimeZone

import org.json.JSONObject

import common.AppEnv
import common.AuthHeader
import common.BodyContent
import common.HeaderProvider
import common.LogUtil
import common.ViewFinder

import dramero.world.android.network.NetworkManager

class NetChannelHandler : BaseChannelHandler {
    override fun handler(context: Context?, call: MethodCall, result: MethodChannel.Result) {
        LogUtil.log("NetChannelHandler","handler......${call.method}")
        when {
            call.method == "Authorization" -> {
                // Missing url or params arguments become "". An empty params then makes
                // getAuthorization sign with no body.
                val url = call.argument<String>("url") ?: ""
                val heads = call.argument<String>("params") ?: "" // null就传空
                result.success(getAuthorization(url, heads))
            }
            call.method == "DeviceToken" -> {
                val deviceToken = ViewFinder.instance().deviceToken()
                result.success(deviceToken)
            }
            call.method == "UserAgent" -> {
                val userAgent = HeaderProvider.headers.userAgent()
                result.success(userAgent)
            }
            call.method == "Geolocation" -> {
                val location = HeaderProvider.headers.geolocation()
                result.success("")
            }
            call.method == "Accept-Language" -> {
                val language = HeaderProvider.headers.acceptLanguage()
                result.success(language)
            }
            call.method == "Accept" -> {
                val headers = HeaderProvider.headers
                result.success("*/*")
            }
            call.method == "Client-State" -> {
                val state = HeaderProvider.headers.clientState()
                result.success(state ?: "")
            }
            call.method == "X-Dramero-available-diamonds" -> {
                val availableDiamonds = HeaderProvider.headers.availableDiamonds()
                result.success(availableDiamonds)
            }
            call.method == "X-Dramero-User-MCC" -> {
                // The reply is AppEnv.mcc as text via toString.
                result.success(AppEnv.mcc.toString())
            }
            call.method == "X-Dramero-TimeZone" -> {
                // A null zone ID is sent as "". Otherwise the reply is the device zone ID, such as
                // "Europe/Berlin".
                val timeZoneId = TimeZone.getDefault()?.id
                result.success(timeZoneId ?: "")
            }
            call.method == "BaseUrl" -> {
                result.success("https://api.service.example")
            }
            else -> {
                result.success("")
            }
        }
    }

    private fun getAuthorization(url: String, heads: String?): String {
        // TextUtils.isEmpty is true for both null and "", so either gives a null body. For
        // example, params "" signs only the URL.
        val token = if (TextUtils.isEmpty(heads)) {
            null
        } else {
            // The body uses NetworkManager.contentType, so the signed content type matches
            // whatever that manager sets.
            BodyContent.create(NetworkManager.contentType, heads)
        }
        val headers = HeaderProvider.headers
        // The keys repeat the per-method names above, so one call returns what several separate
        // calls would, and the values follow the same null-to-"" rules as those branches.
        return JSONObject(
            mapOf(
                "Accept" to "*/*",
                "Accept-Language" to headers.acceptLanguage(),
                "User-Agent" to headers.userAgent(),
                "Client-State" to (headers.clientState() ?: ""),
                "X-Dramero-User-MCC" to AppEnv.mcc.toString(),
                "X-Dramero-TimeZone" to (TimeZone.getDefault()?.id ?: ""),
                "X-Dramero-available-diamonds" to headers.availableDiamonds(),
                "Authorization" to AuthHeader.sign("auth", AuthHeader.Companion, url, token)
            )
        ).toString()
    }

}
