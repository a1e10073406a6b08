/*
 * Sends form-encoded requests through an OkHttp client and returns the response body as text.
 * Before sending, it merges in the common parameters and headers set with setCommonParams and
 * setHeader. For the Google payment endpoint, the ext JSON strings from the caller and from the
 * common parameters are merged key by key. The common maps are kept by reference, so set them
 * before any doPost call that needs them.
 */
package com.talvetra.mdp.paycenter.net

import okhttp3.FormBody as FormRequestBody
import okhttp3.Call as HttpCall
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Headers as HttpHeaders
import okhttp3.Request as HttpRequest
import com.talvetra.mdp.paycenter.data.api.PayApi
import org.json.JSONObject

class DefaultOkHttpClient(private val client: HttpClient) : IHttpClient {
    
    private var extParams: Map<String, String> = hashMapOf()
    private var extHeaders: java.util.HashMap<String, String> = hashMapOf()
    
    @Throws(Exception::class)
    override fun doPost(url: String, params: Map<String, Any?>?, headers: Map<String, String>?): String {
        // 合并参数
        var mParams = if (url == PayApi.BASE_URL + "/sdk/credit/googlePayment") {
            // 对Google支付接口做特殊处理:合并ext字段中的JSON
            var ext: String = params?.get("ext") as? String?:"";

            var mmparams = params?.plus(extParams)?:extParams

            var s = mmparams.toMutableMap()

            var ext2: String = extParams.get("ext")?:"{}";
            // Keys from the common ext overwrite the caller's: caller {"a":1} and common
            // {"a":0,"b":2} give {"a":0,"b":2}. If either string is not valid JSON, such as an
            // empty caller ext, the merged map is kept as it is.
            try {
                var ext1: JSONObject = JSONObject(ext)
                if (ext2.isNotEmpty()) {
                    var ext2json = JSONObject(ext2)
                    ext2json.keys().forEach {
                        var value = ext2json.get(it)
                        ext1.put(it, value)
                    }
                }
                s.put("ext", ext1.toString())
            } catch (t:Throwable) {
                // 解析失败时沿用合并后的参数
            }
            s
        } else {
            val m = params?.plus(extParams)?:extParams
            m
        }

        //合并Head
        var mHeaders = headers?.plus(extHeaders)?:extHeaders


        val requestBuilder = HttpRequest.Builder()
        val headersBuilder = HttpHeaders.Builder()
        val headersMap = mHeaders

        if (headersMap.isNotEmpty()) {
            headersMap?.forEach {
                headersBuilder.add(it.key, it.value)
            }

            requestBuilder.headers(headersBuilder.build())
        }

        requestBuilder.url(url)

        if(mParams.isNotEmpty()) {
            val bodyBuilder = FormRequestBody.Builder()
            mParams.forEach {
                // Every value must be a String at runtime, or this cast throws.
                bodyBuilder.add(it.key, it.value as String)
            }

            requestBuilder.post(bodyBuilder.build())
        }
        
        val request = requestBuilder.build()
        val call = client.newCall(request) as HttpCall
        val response = call.execute()
        // use closes the body, and the body is read whatever the HTTP status.
        return response.body!!.use { it.string() }
    }
    
    fun setCommonParams(params: java.util.HashMap<String, String>) {
        extParams = params
    }
    
    fun setHeader(headers: java.util.HashMap<String, String>) {
        extHeaders = headers;
    }
}
