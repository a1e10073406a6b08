/*
 * Hands every web view download to an outside handler: the URL is opened with a browsable VIEW
 * intent, the other download details are ignored, and a null URL throws at the !! assertion.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import dramero.world.android.viewmodel.web.mk.MkWebViewAct

class WebDownloadListener(
    private val activity: MkWebViewAct
) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        val target = url!!
        val intent = Intent("android.intent.action.VIEW")
        intent.addCategory("android.intent.category.BROWSABLE")
        intent.setData(Uri.parse(target))
        activity.startActivity(intent)
    }
}
