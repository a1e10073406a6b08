package app.core

import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Sends the web pages' HTTP requests for them; the answer is the response body text. */
class HttpRequestClient {
    private val client = OkHttpClient()

    /** query goes into the url, body is sent as JSON for the methods that carry one. */
    fun request(url: String, method: String, query: Map<String, String>?, body: JSONObject?, headers: Map<String, String>?): String {
        val builder = url.toHttpUrl().newBuilder()
        query?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val verb = method.uppercase()
        val requestBody = if (verb == "GET" || verb == "HEAD") null
        else (body?.toString() ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(builder.build())
            .headers((headers ?: emptyMap()).toHeaders())
            .method(verb, requestBody)
            .build()
        client.newCall(request).execute().use { response ->
            return response.body?.string() ?: ""
        }
    }
}
