package app.core

import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * The "globalEvent" module of the mk web bridge: the page listens for the app's global events
 * (JsBridge2) with its callback function, and posts events of its own to every listener.
 */
class GlobalEventHandler(webView: MKWebView) : JsBridgeBase(webView), JsResponseCallback {
    private val responder = JsBridgeRegistry.JsCallbackResponder(this)
    private var listener: String? = null
    private var tag: String = ""

    override fun dispatchCommand(module: String?, method: String?, params: JSONObject?): Boolean {
        val args = params ?: JSONObject()
        when (method) {
            "addEventListener" -> {
                val callback = args.optString("callback")
                if (callback.isEmpty()) return false
                JsBridge2.getInstance().unregister(responder, tag)
                listener = callback
                tag = args.optString("tag")
                JsBridge2.getInstance().register(responder, tag)
            }
            "removeEventListener" -> {
                JsBridge2.getInstance().unregister(responder, tag)
                listener = null
            }
            "postEvent" -> {
                val name = args.optString("name")
                if (name.isEmpty()) return false
                val event = JsBridge2.JsCallbackResult(name)
                event.tag = args.optString("tag")
                event.callbackId = args.optString("callbackId").ifEmpty { null }
                args.optJSONObject("data")?.let { data ->
                    val map = HashMap<String, Any>()
                    for (key in data.keys()) map[key] = data.get(key)
                    event.params = map
                }
                JsBridge2.getInstance().post(event)
            }
            else -> return false
        }
        return true
    }

    /** An event for the page goes to its callback id, else to the page's listener. */
    override fun respond(callbackId: String?, json: String) {
        val function = callbackId?.takeIf { it.isNotEmpty() } ?: listener ?: return
        sendCallback(function, json)
    }

    override fun release() {
        JsBridge2.getInstance().unregister(responder, tag)
        listener = null
        super.release()
    }
}
