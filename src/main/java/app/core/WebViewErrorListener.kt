/*
 * Mirrors web load events on a WebViewAct screen. An error shows the error group, which stays
 * visible. A finished load hides progress and sets the page title only when there is a title, the
 * URL is not about:blank and no error is showing.
 */
package app.core

import android.text.TextUtils
import android.view.View
import dramero.world.android.viewmodel.web.WebViewAct

class WebViewErrorListener(val webView: WebViewAct) : WebViewListener {
    override fun onReceivedError(desc: String, failingUrl: String) {
        webView.binding.errorGroup.root.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String) {
        webView.binding.progress.visibility = View.GONE
        if (!TextUtils.isEmpty(webView.binding.web.title) && url != "about:blank") {
            if (webView.binding.errorGroup.root.visibility != View.VISIBLE) {
                webView.setCustomTitle(webView.binding.web.title)
            }
        }
    }

    override fun onPageStarted(url: String) {}
}
