package app.core

import android.content.Context
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView

/** A bridge module that answers the page's analyze calls (handleAnalyzeRecord). */
abstract class BridgeHandlerBase(private val webView: MKWebView) : JsBridgeBase(webView) {
    open fun handleAnalyzeRecord(namespace: String?, action: String?, data: JSONObject?): Boolean = false

    override fun dispatchCommand(module: String?, method: String?, params: JSONObject?): Boolean =
        handleAnalyzeRecord(module, method, params)

    /** The context the handler runs in: the web view's screen. */
    fun prepare(): Context = webView.context
}
