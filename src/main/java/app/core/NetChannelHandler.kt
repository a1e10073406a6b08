package app.core

import android.content.Context
import android.text.TextUtils

import java.util.TimeZone

import org.json.JSONObject

import dramero.world.android.network.ApiCaller

class NetChannelHandler : ChannelHandler {
    override fun handle(context: Context, call: ChannelCall, result: NativeChannel.Result) {
        // call.method must be a non-null String, or the cast throws. Every branch also assumes
        // that result is a Dispatcher.Reply.
        DefaultLogger.logInfo("NetChannelHandler", "handler......${call.method as String}")
        // Unknown method names get an empty-string success rather than an error.
        if ((call.method as String) == "Authorization") {
            val url = (call.argument("url") as String?) ?: ""
            val params = (call.argument("params") as String?) ?: ""
            // Empty params mean the Authorization signature is computed with a null body.
            val body: RequestPayload? = if (!TextUtils.isEmpty(params)) {
                RequestPayload.fromString(ApiCaller.jsonMediaType, params)
            } else null
            val header = NetworkHeaderInterceptor.headerProvider
            val backgroundTag = header.backgroundTag
            val timeZone = TimeZone.getDefault()?.getID()
            // Apart from Authorization, the values in this map are built the same way as the
            // single-header methods below build theirs. A missing background tag or time zone
            // becomes "".
            val res = mapOf(
                "Accept" to "*/*",
                "Accept-Language" to header.languageTag,
                "User-Agent" to header.userAgent,
                "Client-State" to (backgroundTag ?: ""),
                "X-Dramero-User-MCC" to AppContext.mcc.toString(),
                "X-Dramero-TimeZone" to (timeZone ?: ""),
                "X-Dramero-available-diamonds" to header.channelId,
                "Authorization" to AuthorizationSigner.sign(
                    "auth",
                    AuthorizationSigner.shared,
                    url,
                    body,
                )
            )
            // The whole header set is returned as one JSON object string.
            val json = JSONObject(res).toString()
            (result as NativeChannel.Dispatcher.Reply).success(json)
        } else if ((call.method as String) == "DeviceToken") {
            val deviceToken = AppHelper.Companion.instance.deviceToken()
            (result as NativeChannel.Dispatcher.Reply).success(deviceToken)
        } else if ((call.method as String) == "UserAgent") {
            val userAgent = NetworkHeaderInterceptor.headerProvider.userAgent
            (result as NativeChannel.Dispatcher.Reply).success(userAgent)
        } else if ((call.method as String) == "Geolocation") {
            // This only starts the permission request. It replies "" at once without waiting for
            // the outcome.
            NetworkHeaderInterceptor.headerProvider.requestLocationPermissions()
            (result as NativeChannel.Dispatcher.Reply).success("")
        } else if ((call.method as String) == "Accept-Language") {
            val languageTag = NetworkHeaderInterceptor.headerProvider.languageTag
            (result as NativeChannel.Dispatcher.Reply).success(languageTag)
        } else if ((call.method as String) == "Accept") {
            val header = NetworkHeaderInterceptor.headerProvider
            (result as NativeChannel.Dispatcher.Reply).success("*/*")
        } else if ((call.method as String) == "Client-State") {
            val backgroundTag = NetworkHeaderInterceptor.headerProvider.backgroundTag
            (result as NativeChannel.Dispatcher.Reply).success(backgroundTag ?: "")
        } else if ((call.method as String) == "X-Dramero-available-diamonds") {
            val channelId = NetworkHeaderInterceptor.headerProvider.channelId
            (result as NativeChannel.Dispatcher.Reply).success(channelId)
        } else if ((call.method as String) == "X-Dramero-User-MCC") {
            (result as NativeChannel.Dispatcher.Reply).success(AppContext.mcc.toString())
        } else if ((call.method as String) == "X-Dramero-TimeZone") {
            val timeZoneId = TimeZone.getDefault()?.getID() ?: ""
            (result as NativeChannel.Dispatcher.Reply).success(timeZoneId)
        } else if ((call.method as String) == "BaseUrl") {
            (result as NativeChannel.Dispatcher.Reply).success("https://api.sample-host.example")
        } else {
            (result as NativeChannel.Dispatcher.Reply).success("")
        }
    }
}
