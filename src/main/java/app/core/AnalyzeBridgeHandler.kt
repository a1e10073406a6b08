/*
 * Answers the H5 bridge call whose namespace is "analyze" and whose action is "analyzeRecord" by
 * looking up a registered handler and running it with a callback that does nothing. Any other call
 * is left unhandled.
 */
package app.core

import talvetra.com.mklibrary.core.base.ui.MKWebView
import org.json.JSONObject

/**
 * 处理 H5 的 analyze/analyzeRecord 调用，转交给已注册的处理器
 */
class AnalyzeBridgeHandler(webView: MKWebView) : BridgeHandlerBase(webView) {

    /**
     * 仅处理 analyze/analyzeRecord，其他调用返回 false
     */
    override fun handleAnalyzeRecord(namespace: String?, action: String?, data: JSONObject?): Boolean {
        if ("analyze" == namespace && action == "analyzeRecord") {
            var handler: AnalyzeHandler? = null
            if (namespace != null) {
                // The registry key is the namespace and action joined together, here
                // "analyzeanalyzeRecord".
                handler = BridgeRegistry.handlers[namespace + action]
            }
            if (handler != null) {
                prepare()
                BridgeParams(data)
                handler.handle(NoOpCallback())
            }
            return true
        }

        return false
    }

    /**
     * 空回调实现
     */
    class NoOpCallback : AnalyzeCallback

}
