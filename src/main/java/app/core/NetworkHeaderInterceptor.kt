/*
 * OkHttp interceptor that adds locale, user-agent, region and time-zone headers from one shared
 * DeviceInfoHelper, then signs the request. An Authorization value of "basic" or "auth" is a
 * marker that is replaced with an AuthTokenCache signature over the token, URL and body. "auth"
 * may first replace the cached token. Any other Authorization value, or none, passes through
 * unchanged.
 */
package app.core

import android.os.SystemClock
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse

class NetworkHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val newRequest = chain.request().newBuilder()
        val provider = NetworkHeaderInterceptor.Companion.headerProvider
        // header() replaces an existing value of the same name instead of adding a second one.
        newRequest.header("Accept", "*/*")
        newRequest.header("Accept-Language", provider.getLanguageTag())
        newRequest.header("User-Agent", provider.getUserAgent())
        provider.requestLocationPermissions()
        newRequest.header("Geolocation", "")
        val clientState = provider.getBackgroundTag()
        // Optional headers are sent only when the provider returns a non-null value.
        if (clientState != null) {
            newRequest.header("Client-State", clientState)
        }
        val availableDiamonds = provider.getChannelId()
        if (availableDiamonds != null) {
            newRequest.header("X-Dramero-available-diamonds", availableDiamonds)
        }
        newRequest.header(
            "X-Dramero-User-MCC",
            AppContext.mcc.toString()
        )
        val timeZone = TimeZone.getDefault()
        // With no default time zone the header is still sent, with an empty value.
        val timeZoneId = if (timeZone != null) timeZone.getID() else null
        newRequest.header(
            "X-Dramero-TimeZone",
            timeZoneId ?: ""
        )

        val requestWithHeaders = newRequest.build()

        var finalRequest: HttpRequest
        val authHeader = requestWithHeaders.header("Authorization")
        if (authHeader != null) {
            val rebuilder: HttpRequest.Builder
            val body = requestWithHeaders.body
            val url = requestWithHeaders.url.toString()
            when (authHeader) {
                "basic" -> {
                    // For example, a request marked "basic" gets Authorization set to
                    // sign("basic", current token, its URL, its body), with no token update first.
                    val sign = AuthTokenCache.sign("basic", AuthTokenCache.token, url, body)
                    rebuilder = requestWithHeaders.newBuilder()
                    rebuilder.header("Authorization", sign)
                    finalRequest = rebuilder.build()
                }

                "auth" -> {
                    if (AuthTokenCache.isValid()) {
                        // isValid() is checked again inside the lock, so concurrent requests on
                        // this interceptor do not each replace the token. The token and its
                        // elapsedRealtime timestamp are written together under the lock.
                        synchronized(this) {
                            if (AuthTokenCache.isValid()) {
                                val newToken = AuthTokenCache.hashPair().first as String
                                val newTs = SystemClock.elapsedRealtime()
                                AuthTokenCache.token = newToken
                                AuthTokenCache.timestamp = newTs
                            }
                        }
                    }
                    val sign = AuthTokenCache.sign("auth", AuthTokenCache.token, url, body)
                    rebuilder = requestWithHeaders.newBuilder()
                    rebuilder.header("Authorization", sign)
                    finalRequest = rebuilder.build()
                }

                else -> finalRequest = requestWithHeaders
            }
        } else {
            finalRequest = requestWithHeaders
        }

        return chain.proceed(finalRequest)
    }

    companion object Companion {
        val headerProvider: DeviceInfoHelper = DeviceInfoHelper()
    }
}
