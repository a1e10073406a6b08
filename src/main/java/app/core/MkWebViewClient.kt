/*
 * Extends the base web view client by passing every callback on to an optional listener. Error,
 * page-start, page-finish and resource callbacks call the base handler first. The other callbacks,
 * including render-process loss, JS dialogs, console, progress, icon and SSL errors, go only to
 * the listener. With no listener set, boolean callbacks return false and interception callbacks
 * return null. The wrapper is also told once when a page finishes, and on render-process loss a
 * white-screen utility, if present, is given a recovery callback.
 */
package app.core

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.talvetra.mk.bussiness.ui.MKWebViewWrapper

class MkWebViewClient(
    dq: WebClientContext,
    private val wrapper: MKWebViewWrapper,
    private val myListener: WebViewListener?
) : BaseWebViewClient(dq) {
    override fun onReceivedError(view: WebView, i: Int, str: String, str2: String) {
        super.onReceivedError(view, i, str, str2)
        myListener?.onReceivedError(view, i, str, str2)
    }

    override fun onPageStarted(view: WebView, str: String, bitmap: Bitmap) {
        super.onPageStarted(view, str, bitmap)
        myListener?.let { it.onPageStarted(view, str, bitmap)  }
    }

    override fun onPageFinished(view: WebView, str: String) {
        super.onPageFinished(view, str)
        myListener?.onPageFinished(view, str)

        // a0 is set true right here before the call, so while it stays true any later page finish
        // skips the page-ready call.
        if (!this.wrapper.a0) {
            this.wrapper.a0 = true

            wrapper.W?.onPageReady(wrapper.t(), wrapper.mkWebView)
        }
    }

    override fun onLoadResource(view: WebView, str: String) {
        super.onLoadResource(view, str)
        myListener?.onLoadResource(view, str)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail) {
        val util = wrapper.mkWhiteScreenUtil
        if (util != null) {
            // The callback calls M's recover with a WhiteScreenRetry for this wrapper; the
            // listener below is notified whether or not the utility exists.
            util.attach(wrapper.mkWebView, view) {
                val w = wrapper
                w.M?.recover(w.N, w, w.O, WhiteScreenRetry(w))
            }
        }

        if (myListener != null) {
            myListener.onRenderProcessGone(view, detail)
        }
    }

    override fun onJsAlert(view: WebView, url: String, code: String, result: JsResult): Boolean {
        // True only when a listener exists and itself returns true; the confirm and prompt
        // callbacks below follow the same rule.
        return myListener != null && myListener.onJsAlert(view, url, code, result)
    }

    override fun onJsConfirm(view: WebView, url: String, code: String, result: JsResult): Boolean {
        return myListener != null && myListener.onJsConfirm(view, url, code, result)
    }

    override fun onJsPrompt(view: WebView, url: String, code: String, result: String, result2: JsPromptResult): Boolean {
        return myListener != null && myListener.onJsPrompt(view, url, code, result, result2)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return myListener?.onConsoleMessage(consoleMessage) ?: false
    }

    override fun shouldOverrideUrlLoading(view: WebView, str: String): Boolean {
        return myListener != null && myListener.shouldOverrideUrlLoading(view, str)
    }

    override fun shouldInterceptRequest(view: WebView, str: String): WebResourceResponse? {
        return myListener?.shouldInterceptRequest(view, str)
    }

    override fun shouldInterceptRequestLegacy(view: WebView, str: String): WebResourceResponse? {
        return myListener?.shouldInterceptRequestLegacy(view, str)
    }

    override fun onProgressChanged(view: WebView, i: Int) {
        this.myListener?.onProgressChanged(view, i)
    }

    override fun onReceivedIcon(view: WebView, bitmap: Bitmap) {
        this.myListener?.onReceivedIcon(view, bitmap)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError) {
        this.myListener?.onReceivedSslError(view, handler, e)
    }
}
