package app.core

import android.view.View
import dramero.world.android.viewmodel.web.WebViewAct

/** Shows the progress bar of the web screen while a page loads (WebViewErrorListener hides it). */
class WebViewLoadListener(val act: WebViewAct) : WebViewListener {
    override fun onReceivedError(desc: String, failingUrl: String) {}

    override fun onPageFinished(url: String) {}

    override fun onPageStarted(url: String) {
        act.binding.progress.visibility = View.VISIBLE
    }
}
