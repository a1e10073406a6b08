package app.core

import android.content.Intent
import android.net.Uri

/** `showH5Url?url=…`: the page in the browser that handles it; a link without url is declined. */
class ShowH5UrlSchemeHandler : SchemeHandler {
    override fun createIntent(request: SchemeRequest): Intent? {
        val url = request.param("url") ?: return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
