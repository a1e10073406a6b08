package app.core

/** What a web page's loading tells its screen (AppWebViewClient calls it). */
interface WebViewListener {
    fun onReceivedError(desc: String, failingUrl: String)

    fun onPageFinished(url: String)

    fun onPageStarted(url: String)
}
