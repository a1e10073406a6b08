/*
 * Answers Flutter method-channel calls by name with request header values. "Authorization" gathers
 * all headers into one JSON string with a signed Authorization value, and the other known names
 * return a single header value each. Every branch answers with exactly one result.success call,
 * and unknown names get an empty string.
 */
package app.core

import android.content.Context
import android.text.TextUtils

import java.util.TimeZone

import org.json.JSONObject
import io.flutter.plugin.common.MethodCall as ChannelCall
import io.flutter.plugin.common.MethodChannel as NativeChannel
import okhttp3.RequestBody as RequestPayload

import dramero.world.android.network.ApiCaller

class NetChannelHandler : EventHandler {
    override fun handle(context: Context, call: ChannelCall, result: NativeChannel.Result) {
        // call.method must be a non-null String, or the cast throws.
        Logger2.logInfo("NetChannelHandler", "handler......${call.method as String}")
        if ((call.method as String) == "Authorization") {
            val url = call.argument<String>("url") ?: ""
            val params = call.argument<String>("params") ?: ""
            // Empty params give a null body, so the signature covers the url without a body.
            val body: RequestPayload? = if (!TextUtils.isEmpty(params)) {
                RequestPayload.create(ApiCaller.jsonMediaType, params)
            } else null
            // The same headerProvider feeds the single-header branches below, so the JSON agrees
            // with their answers.
            val header = NetworkHeaderInterceptor.headerProvider
            val backgroundTag = header.getBackgroundTag()
            // A null zone id becomes an empty string in the map.
            val timeZone = TimeZone.getDefault()?.getID()
            val res = mapOf(
                "Accept" to "*/*",
                "Accept-Language" to header.getLanguageTag(),
                "User-Agent" to header.getUserAgent(),
                "Client-State" to (backgroundTag ?: ""),
                "X-Dramero-User-MCC" to AppContext.mcc.toString(),
                "X-Dramero-TimeZone" to (timeZone ?: ""),
                "X-Dramero-available-diamonds" to header.getChannelId(),
                "Authorization" to AuthTokenCache.sign(
                    "auth",
                    AuthTokenCache.token,
                    url,
                    body,
                )
            )
            val json = JSONObject(res).toString()
            result.success(json)
        } else if ((call.method as String) == "DeviceToken") {
            val deviceToken = AppHelper.newInstance().getUuid()
            result.success(deviceToken)
        } else if ((call.method as String) == "UserAgent") {
            val userAgent = NetworkHeaderInterceptor.headerProvider.getUserAgent()
            result.success(userAgent)
        } else if ((call.method as String) == "Geolocation") {
            // An empty string is returned once requestLocationPermissions returns, and no location
            // value is sent back.
            NetworkHeaderInterceptor.headerProvider.requestLocationPermissions()
            result.success("")
        } else if ((call.method as String) == "Accept-Language") {
            val languageTag = NetworkHeaderInterceptor.headerProvider.getLanguageTag()
            result.success(languageTag)
        } else if ((call.method as String) == "Accept") {
            val header = NetworkHeaderInterceptor.headerProvider
            result.success("*/*")
        } else if ((call.method as String) == "Client-State") {
            val backgroundTag = NetworkHeaderInterceptor.headerProvider.getBackgroundTag()
            result.success(backgroundTag ?: "")
        } else if ((call.method as String) == "X-Dramero-available-diamonds") {
            val channelId = NetworkHeaderInterceptor.headerProvider.getChannelId()
            result.success(channelId)
        } else if ((call.method as String) == "X-Dramero-User-MCC") {
            result.success(AppContext.mcc.toString())
        } else if ((call.method as String) == "X-Dramero-TimeZone") {
            val timeZoneId = TimeZone.getDefault()?.getID() ?: ""
            result.success(timeZoneId)
        } else if ((call.method as String) == "BaseUrl") {
            // The base URL is a fixed constant rather than a configured value.
            result.success("https://api.sample-host.example")
        } else {
            // Unknown method names get an empty string rather than notImplemented, so Dart callers
            // cannot tell them from an empty header.
            result.success("")
        }
    }
}
