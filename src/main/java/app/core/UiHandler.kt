package app.core

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * The "ui" module of the mk web bridge: the page sets the screen's title and bar, tells it is
 * shown or hidden, or closes it. Each call runs on the main thread through the screen's bridge.
 */
class UiHandler(webView: MKWebView, private val bridge: JsBridge) : JsBridgeBase(webView) {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun dispatchCommand(module: String?, method: String?, params: JSONObject?): Boolean {
        val args = params ?: JSONObject()
        val action: Runnable = when (method) {
            "close" -> Runnable { bridge.uiCloseByType(args) }
            "setTitle" -> Runnable { bridge.onText(args.optString("title")) }
            "setNavBarVisible" -> Runnable { bridge.onToggle(args.optBoolean("visible", true)) }
            "setOptions" -> Runnable { bridge.onOptions(JsBridge.PageOptions(args)) }
            "pageShown" -> Runnable { bridge.onShown() }
            "pageHidden" -> Runnable { bridge.onHidden() }
            else -> return false
        }
        mainHandler.post(action)
        return true
    }
}
