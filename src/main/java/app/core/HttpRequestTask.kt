package app.core

import org.json.JSONObject

/**
 * A web page's "request" call, run off the main thread: the url's query comes from the call's
 * data.params, and the response text (or "" on failure) goes to the page's callback.
 */
class HttpRequestTask(
    private val bridge: HttpRequestBridge,
    private val url: String,
    private val method: String,
    private val data: JSONObject,
    private val body: JSONObject?,
    private val headers: JSONObject?,
    private val callback: String
) : Runnable {
    override fun run() {
        val result = try {
            HttpRequestBridge.sendHttpRequest(url, method, data.optJSONObject("params"), body, headers)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            ""
        }
        if (callback.isNotEmpty()) bridge.sendCallback(callback, result)
    }
}
