package app.core

import android.content.Context
import android.net.Uri

/**
 * One in-app link to open, as `<app>://<kind>?<parameters>` (for example `meow://card?id=3001`):
 * scheme is the link's kind (its host), which picks the handler.
 */
class SchemeRequest(@JvmField val context: Context, @JvmField val uri: Uri) {
    @JvmField
    val url: String = uri.toString()

    @JvmField
    val scheme: String? = uri.host

    /** The link's query parameter of that name. */
    fun param(name: String): String? = uri.getQueryParameter(name)
}
