package app.core

import android.net.Uri
import android.text.TextUtils
import org.json.JSONObject
import dramero.world.android.viewmodel.web.mk.MkWebViewAct

/**
 * Opens the mk page of a page's link (kind 1). The casts throw ClassCastException if first, second
 * or third have other types. (kind 0, the Facebook SDK's app settings loading, stands in
 * DeferredTask3Internals.)
 */
class DeferredTask3(val first: Any, val second: Any, val third: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val handler = first as WebLinkHandler
                val json = second as JSONObject
                val holder = third as ActHolder

                val url = json.optString("url")

                // optString gives "" for a missing key, so a missing url returns here. Links
                // without a _bid query parameter are also dropped.
                if (TextUtils.isEmpty(url)) {
                    return
                } else if (Uri.parse(url).getQueryParameter("_bid") == null) {
                    return
                }

                // prepareIntent runs before startActivity so its changes to the intent take
                // effect.
                val intent = MkWebViewAct.createIntent(holder.activity, "", url, true, false);
                handler.prepareIntent(intent, url)
                holder.activity.startActivity(intent)
            }
        }
    }
}
