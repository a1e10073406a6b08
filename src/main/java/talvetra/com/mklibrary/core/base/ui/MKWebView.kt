package talvetra.com.mklibrary.core.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.JsBridge
import app.core.JsInvoker
import app.core.WebCaptureHelper
import app.core.WebOptionsFactory

/**
 * The web view of the mk web kit: JavaScript and DOM storage on, page events handed to the
 * MK load listener, the app's user agent appended to the system one.
 */
@SuppressLint("SetJavaScriptEnabled")
open class MKWebView(context: Context, val options: WebOptionsFactory.Options) : WebView(context) {
    /** Processor that the page may ask to send requests ahead of its own loading. */
    var preLoadingUrlProcessor: JsInvoker? = null
        private set
    var loadListener: JsBridge.BaseLoadListener? = null
        private set
    val mkWebCaptureHelper = WebCaptureHelper()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadListener?.onPageStarted(view, url, favicon) ?: super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                loadListener?.onPageFinished(view, url) ?: super.onPageFinished(view, url)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                loadListener?.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                // Handled: the screen keeps running without this page's renderer.
                loadListener?.onRenderProcessGone(view, detail)
                return true
            }
        }
    }

    fun setMKPreLoadingUrlProcessor(processor: JsInvoker?) {
        preLoadingUrlProcessor = processor
    }

    fun setMKWebLoadListener(listener: JsBridge.BaseLoadListener?) {
        loadListener = listener
    }

    fun setWebUserAgent(userAgent: String?) {
        if (userAgent.isNullOrEmpty()) return
        val current = settings.userAgentString ?: ""
        if (!current.endsWith(userAgent)) settings.userAgentString = "$current $userAgent".trim()
    }
}
