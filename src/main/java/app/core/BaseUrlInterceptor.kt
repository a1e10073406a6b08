/*
 * Rewrites outgoing OkHttp requests that carry a Base-Url header. The header value picks a
 * built-in base url, and that url's scheme, host and port replace those of the request url. The
 * request then proceeds with timeouts set for this call only. Requests without the header, or with
 * an empty one, pass through unchanged.
 */
package app.core

import dramero.world.android.network.ApiCaller
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor as HttpInterceptor
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.internal.http.RealInterceptorChain as InterceptorChainImpl

class BaseUrlInterceptor : HttpInterceptor {
	override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
		chain as InterceptorChainImpl
		val request = chain.request()
		val url = request.url
		val requestBuilder = request.newBuilder()
		val value = request.header("Base-Url")
		if (value != null && value.length > 0) {
			// The header is removed only from the rebuilt request; if no new url comes out, the
			// original request is sent instead.
			requestBuilder.removeHeader("Base-Url")

			// For example, "://i." maps to the image host, while "://core.", "://account.",
			// "://asset." and any unlisted value get the api host.
			val baseUrl = when (value) {
				"://core." -> {
					SessionRepo.instance
					"https://api.service.example"
				}
				"://account." -> {
					SessionRepo.instance
					"https://api.service.example"
				}
				"://asset." -> {
					FoulWordsFetcher.instance
					"https://api.service.example"
				}
				"://i." -> {
					MonitorReporter
					"https://i.images.example"
				}
				else -> {
					SwipeCardPrefs
					SwipeCardPrefs
					"https://api.service.example"
				}
			}

			// Only scheme, host and port are taken from the base url; the path stays. A host set in
			// the network prefs (ApiCaller.apiHost) stands for every built-in one.
			val chosenUrl = if (ApiCaller.apiHost.get() != ApiCaller.apiHost.default) ApiCaller.apiBaseUrl() else baseUrl
			// toHttpUrlOrNull returns null for an unparseable url; newUrl then stays null and the
			// request goes out with its old url.
			val newUrl = chosenUrl.toHttpUrlOrNull()?.let { parsed ->
				val builder = url.newBuilder()
				builder.scheme(parsed.scheme)
				builder.host(parsed.host)
				builder.port(parsed.port)
				builder.build()
			}
			var newRequest: HttpRequest? = null
			if (newUrl != null) {
				requestBuilder.url(newUrl)
				newRequest = requestBuilder.build()
			}

			// "://cloud." gets 120 s write and read timeouts, and every other value gets 20 s;
			// connect is 10 s for all. "://cloud." is not a case above, so it still gets the
			// default api host.
			val timeout = when (value) {
				"://cloud." -> 120L
				else -> 20L
			}

			// Each with...Timeout call returns a new chain, so these limits apply only to this
			// proceed and not to the client's other calls.
			val timedChain = chain.withConnectTimeout(10, TimeUnit.SECONDS)
				.withWriteTimeout(timeout.toInt(), TimeUnit.SECONDS)
				.withReadTimeout(timeout.toInt(), TimeUnit.SECONDS)
			"""
                            The converted url is $newUrl
                            connect timeout is 10s
                            write timeout is ${if (value == "://cloud.") "120" else "20"}s
                            read timeout is ${if (value == "://cloud.") "120" else "20"}s.
                        """.trimIndent()
			return timedChain.proceed(newRequest ?: request)
		}
		// Without a usable header the chain's existing timeouts are kept.
		return chain.proceed(request)
	}
}
