package app.core

import android.content.Context
import android.content.Intent
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * A bridge module that answers the page's calls by module and action (handleAction), sends its
 * results to the page's callback functions and gets its screen's activity results.
 */
abstract class BridgeBase(private val webView: MKWebView) : JsBridgeBase(webView) {
    @Throws(Exception::class)
    open fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean = false

    @Throws(Exception::class)
    override fun dispatchCommand(module: String?, method: String?, params: JSONObject?): Boolean =
        handleAction(module, method, params)

    /** The screen the web view is shown in. */
    fun getHostContext(): Context = webView.context

    /** Calls the page's function named callbackName with the result; nothing without a name. */
    fun sendResult(callbackName: String?, result: String) {
        if (!callbackName.isNullOrEmpty()) sendCallback(callbackName, result)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
