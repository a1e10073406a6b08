package app.core

import android.content.Intent
import android.net.Uri

/** Puts the page url of a web screen's intent into its data as well. */
object IntentHelper {
    @JvmStatic
    fun attachUrl(intent: Intent, url: String?) {
        if (!url.isNullOrEmpty()) intent.data = Uri.parse(url)
    }
}
