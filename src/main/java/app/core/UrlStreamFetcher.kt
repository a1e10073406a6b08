/*
 * Opens an HTTP GET stream for a URL through one HTTP client shared by all instances and created
 * on first use. getInputStream performs the request synchronously and keeps the response body
 * stream, which close later closes.
 */
package app.core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.io.InputStream
import java.net.ProxySelector
import java.net.URL
import java.util.Objects
import java.util.concurrent.TimeUnit

class UrlStreamFetcher(val url: URL) : StreamSource {

    companion object {
        val clientHolder = HttpClientHolder()
    }

    /**
     * Asks the server to close the connection and not to compress the body, so the stream carries
     * the raw bytes.
     */
    var headers: Map<String, String> = mapOf(
        "Connection" to "close",
        "Accept-Encoding" to "identity"
    )
    var stream: InputStream? = null

    /**
     * IOExceptions from closing are ignored, and a null stream makes this a no-op.
     */
    override fun close() {
        val current = stream
        if (current != null) {
            try {
                current.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun getInputStream(): InputStream? {
        getStreamForUrl(url, headers)

        // Null when the response had no body.
        return stream
    }

    private fun getStreamForUrl(url: URL, headers: Map<String, String>) {
        val builder = HttpRequest.RequestBuilder()
        builder.url(url)

        builder.get()

        for ((k, v) in headers) {
            builder.addHeader(k, v)
        }

        val holder = clientHolder
        // The client is built only once, with 5-second read and connect timeouts, the retry
        // interceptor and the default proxy selector; a missing default selector throws
        // NullPointerException.
        if (holder.client == null) {
            val clientBuilder = HttpClient.Builder()
            val unit = TimeUnit.SECONDS
            clientBuilder.readTimeout(5L, unit)
            clientBuilder.connectTimeout(5L, unit)
            clientBuilder.addInterceptor(RetryInterceptor())
            val selector = ProxySelector.getDefault()
            Objects.requireNonNull(selector, "proxySelector == null")
            clientBuilder.proxySelector = selector
            holder.client = HttpClient(clientBuilder)
        }
        val client = holder.client!!
        // Goes through the Firebase performance wrapper so the call is measured; execute blocks
        // until the response is available.
        val body = FirebasePerfOkHttpClient.execute(client.newCall(builder.build())).body

        stream = body?.byteStream()
    }

    class HttpClientHolder {
        var client: HttpClient? = null
    }

    class RetryInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.InterceptorChain): HttpResponse {
            val request = (chain as HttpInterceptorChain).request
            var response: HttpResponse? = null
            var retryCount = -1

            // At most two attempts; an IOException on the first attempt is swallowed and retried
            while (true) {
                val next = retryCount + 1
                // Trace: attempt 1 (next 0) may fail silently, and attempt 2 (next 1) rethrows its
                // IOException; if both attempts return unsuccessful responses, the third pass
                // throws a new IOException.
                if (retryCount >= 1) {
                    throw IOException("网络请求异常")
                }
                try {
                    response = chain.proceed(request)
                } catch (e: IOException) {
                    if (next >= 1) throw e
                }
                // A non-successful HTTP response is never returned; it leads to the next attempt.
                if (response != null && response.isSuccessful()) {
                    return response
                }
                retryCount = next
            }
        }
    }

}
