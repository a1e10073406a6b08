package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web screen's client: page starts, ends and main-frame errors go to the load listener and
 * then to the error listener, if one is set.
 */
class AppWebViewClient(val activity: Activity, private val loadListener: WebViewListener) : WebViewClient() {
    var errorListener: WebViewListener? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadListener.onPageStarted(url)
        errorListener?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        loadListener.onPageFinished(url)
        errorListener?.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Failed images or scripts of a page leave the page itself shown.
        if (!request.isForMainFrame) return
        val desc = error.description?.toString() ?: ""
        val url = request.url.toString()
        loadListener.onReceivedError(desc, url)
        errorListener?.onReceivedError(desc, url)
    }
}
