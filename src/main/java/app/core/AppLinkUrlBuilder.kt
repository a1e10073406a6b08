/*
 * Builds a dialog Uri once, at construction, and keeps it in uri. An action equal to a LinkType
 * raw value goes to the fixed fb.gg host. Any other action goes to the AppIdProvider host, under
 * the AppContextHolder path prefix.
 */
package app.core

import android.net.Uri
import android.os.Bundle

import java.util.ArrayList

open class AppLinkUrlBuilder(action: String, parameters: Bundle?) {
    var uri: Uri

    companion object UrlBuilder {
        @JvmStatic
        fun build(action: String, parameters: Bundle?): Uri {
            val authority = AppIdProvider.get()
            val holder = AppContextHolder.INSTANCE
            // For example, action "share" gives the path prefix followed by "/dialog/share".
            return HashUtils.buildUri(authority, AppContextHolder.getPathPrefix() + "/dialog/" + action, parameters)
        }
    }

    init {
        var parameters: Bundle? = parameters
        // A null bundle is replaced with an empty one, so buildUri always gets a Bundle.
        if (parameters == null) {
            parameters = Bundle()
        }

        val linkTypes = LinkType.values()
        val list = ArrayList<Any>(linkTypes.size)
        for (linkType in linkTypes) {
            list.add(linkType.rawValue )
        }
        uri = if (list.contains(action)) {
            val holder = AppContextHolder.INSTANCE
            val sameHolder = AppContextHolder.INSTANCE
            HashUtils.buildUri("fb.gg", "/dialog/$action", parameters)
        } else {
            build(action, parameters)
        }
    }
}
