package app.core

import android.content.Intent
import android.net.Uri

/** Reads a screen's options: from the url's query when parseUrl asks and it holds the key, else from the intent. */
object ByteBufferUtils {
    private fun fromUrl(uri: Uri?, key: String, parseUrl: Boolean): String? =
        if (parseUrl && uri != null && uri.isHierarchical) uri.getQueryParameter(key) else null

    /** A url value counts as true when it is "1" or "true". */
    @JvmStatic
    fun getBoolean(intent: Intent?, uri: Uri?, key: String, parseUrl: Boolean, defaultValue: Boolean): Boolean {
        val value = fromUrl(uri, key, parseUrl)
        if (value != null) return value == "1" || value.equals("true", ignoreCase = true)
        return intent?.getBooleanExtra(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getString(intent: Intent?, uri: Uri?, key: String, parseUrl: Boolean, defaultValue: String?): String? {
        val value = fromUrl(uri, key, parseUrl)
        if (value != null) return value
        return intent?.getStringExtra(key) ?: defaultValue
    }
}
