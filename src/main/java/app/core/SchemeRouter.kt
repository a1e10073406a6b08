package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the link that MainAct was started with: the app or browser that handles the link is
 * started; a link that nothing handles is logged and dropped.
 */
object SchemeRouter {
    @JvmStatic
    fun open(activity: Activity, link: Uri, extras: Bundle?) {
        val intent = Intent(Intent.ACTION_VIEW, link)
        if (extras != null) intent.putExtras(extras)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ImageCodecUtils.logError("SchemeRouter", "no handler for $link")
        }
    }
}
