package app.core

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import dramero.world.android.scheme.SchemeDoFactory

/**
 * Opens an in-app link (MainAct's scheme_link, a banner's gotoUrl) through SchemeDoFactory, whose
 * handler for the link's kind makes the screen intent; a link that no handler takes is logged and
 * dropped.
 */
object SchemeRouter {
    @JvmStatic
    fun open(activity: Activity, link: Uri, extras: Bundle?) {
        SchemeDoFactory.dispatch(SchemeRequest(activity, link)) { url, message ->
            ImageCodecUtils.logError("SchemeRouter", "$message: $url")
        }
    }
}
