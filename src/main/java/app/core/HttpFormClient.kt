package app.core

import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/**
 * The web kit's form request: posts the JSON parameters as form fields (encoding "form") to the
 * URL the page names, with the event data added under "data", and returns the response text.
 */
object HttpFormClient {
    @JvmStatic
    fun send(url: String?, paramsJson: String?, eventData: String?, body: JSONObject?, headers: Map<String, String>?, encoding: String): String {
        val form = FormBody.Builder()
        val params = body ?: if (paramsJson.isNullOrEmpty()) JSONObject() else JSONObject(paramsJson)
        for (key in params.keys()) form.add(key, params.optString(key))
        if (!eventData.isNullOrEmpty()) form.add("data", eventData)
        val request = Request.Builder().url(url ?: "").post(form.build())
        headers?.forEach { (name, value) -> request.header(name, value) }
        HttpClientConfigurer.client.newCall(request.build()).execute().use { return it.body?.string() ?: "" }
    }
}
