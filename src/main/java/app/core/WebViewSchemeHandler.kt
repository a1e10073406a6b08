package app.core

import android.content.Intent
import dramero.world.android.viewmodel.web.WebViewAct

/** `webview?url=…&title=…`: the page in the app's web screen; a link without url is declined. */
class WebViewSchemeHandler : SchemeHandler {
    override fun createIntent(request: SchemeRequest): Intent? {
        val url = request.param("url") ?: return null
        return WebViewAct.createIntent(request.context, request.param("title"), url, false)
    }
}
