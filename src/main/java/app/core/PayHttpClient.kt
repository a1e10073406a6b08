/*
 * An IHttpClient that sends form POSTs through OkHttp. Default headers and params are stored by
 * setCMHeader and loadNetWorkNeedParam and merged into every doPost call. The call is timed by
 * Firebase Performance. The request's ErrorListener tag records failures, and the body is returned
 * as a string. The googlePayment endpoint also gets its "ext" JSON merged with the stored one.
 */
package app.core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.talvetra.mdp.paycenter.data.api.PayApi
import com.talvetra.mdp.paycenter.net.IHttpClient
import okhttp3.FormBody
import okhttp3.Headers as RequestHeaders
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import org.json.JSONObject

class PayHttpClient(client: HttpClient) : IHttpClient {

    private val client: HttpClient = client

    var header = HashMap<String, String>()
    var params = HashMap<String, String>()

    /**
     * Replaces the header sent with every request; a key whose value is null is left out.
     */
    fun setCMHeader(header: Map<String, String?>) {
        this.header = HashMap()
        header.forEach { (key, value) -> if (value != null) this.header[key] = value }
    }

    /**
     * Replaces the params sent with every request; a key whose value is null is left out.
     */
    fun loadNetWorkNeedParam(params: Map<String, String?>) {
        this.params = HashMap()
        params.forEach { (key, value) -> if (value != null) this.params[key] = value }
    }


    override fun doPost(
        url: String,
        params1: Map<String, Any?>?,
        header1: Map<String, String>?
    ): String {
        val params: Map<String, Any?> =
            if (url == PayApi.BASE_URL + "/sdk/credit/googlePayment") {
                // A missing or non-String "ext" becomes an empty string here.
                val extDataObj = (params1?.get("ext") ?: "") as? String ?: ""
                val allParams = params1?.plus(this.params) ?: this.params

                val newMap = allParams.toMutableMap()
                // Merges the stored "ext" JSON into the request's one; on a parse error "ext" is left as it was.
                val extraData = this.params["ext"] ?: "{}"
                runCatching {
                    val extJson = JSONObject(extDataObj)
                    if (extraData.isNotEmpty()) {
                        val extraJson = JSONObject(extraData)
                        for (key in extraJson.keys()) {
                            // For example, request ext {"a":1} with stored ext {"a":2,"b":3} gives
                            // {"a":2,"b":3}, because stored keys overwrite.
                            extJson.put(key, extraJson.get(key))
                        }
                    }
                    newMap["ext"] = extJson.toString()
                }
                newMap
            } else {
                params1?.plus(this.params) ?: this.params
            }

        val allHeader = header1?.plus(header) ?: header

        val requestBuilder = HttpRequest.Builder()
        val builder = RequestHeaders.Builder()
        // Headers and the form body are only set when non-empty; with no params the request keeps
        // OkHttp's default GET method.
        if (allHeader.isNotEmpty()) {
            allHeader.forEach { (key: String, value: String) ->
                builder.add(key, value)
            }
            builder.build().let {
                requestBuilder.headers(it)
            }
        }

        requestBuilder.url(url)

        if (params.isNotEmpty()) {
            val form = FormBody.Builder()
            params.forEach { (name, value) ->
                form.add(name, value as String)
            }
            requestBuilder.post(form.build())
        }

        val request = requestBuilder.build()
        val tracedRequest = RequestTracing.attachTracing(request, ErrorListener.RequestReportType.API)
        // checkResponse only records errors and never throws; a null body then fails the non-null
        // assertion. The finally block closes the body after it is read.
        val body = FirebasePerfOkHttpClient.execute(client.newCall(tracedRequest))!!
            .apply {
                checkResponse(tracedRequest, this)
                RequestTracing.reportCompletion(tracedRequest)
            }.body!!
        try {
            return body.string()
        } finally {
            body.close()
        }
    }

    fun checkResponse(request: HttpRequest, response: HttpResponse) {
        // Returns after a failed status, so only one error is recorded per response.
        if (!response.isSuccessful) {
            request.tag(ErrorListener::class.java)?.recordError(RuntimeException("response failed"))
            return
        }
        if (response.body == null) {
            request.tag(ErrorListener::class.java)
                ?.recordError(RuntimeException("response body is null"))
        }
    }
}
