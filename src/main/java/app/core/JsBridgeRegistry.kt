/*
 * Holds shared JS bridge state and an adapter that wraps a bridge result as a JSON string for a
 * response callback.
 */
package app.core

import org.json.JSONException
import org.json.JSONObject

object JsBridgeRegistry {

    /**
     * Must be assigned before it is first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handlerName: String
    var bridge: JsBridgeHost? = null
    var jsonCodec: JsonCodec? = null

    /**
     * 把 JS 回调结果包装成 {"result": ...} 形式的 JSON 后交给 callback。
     */
    class JsCallbackResponder internal constructor(resultOuterCallback: JsResponseCallback?) :
        JsBridge2.JsCallback {
        private val callback: JsResponseCallback? = resultOuterCallback
        override fun onResult(a: JsBridge2.JsCallbackResult) {
            val callb = callback
            // With no callback set, results are silently dropped.
            if (null != callb) {
                val callbackId = a.callbackId
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("result", a.value())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The callback id from the result is passed back unchanged, so the reply can be
                // matched to its call.
                callb.respond(callbackId, jsonObject.toString())
            }
        }

        /**
         * Responders are equal only when their exact classes match and they wrap equal callbacks,
         * two null callbacks included.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj == null || JsCallbackResponder::class.java != obj.javaClass) {
                return false
            }
            val that = obj as JsCallbackResponder
            return if (callback != null) callback == that.callback else that.callback == null
        }

        /**
         * Derived from the callback alone, so it agrees with equals.
         */
        override fun hashCode(): Int {
            return callback?.hashCode() ?: 0
        }
    }
}
