package app.core

import android.content.Context

/**
 * Keeps the context and time of the last refresh of the social features.
 */
object SocialPlusHub {
    @JvmField
    var context: Context? = null
    @JvmField
    var refreshedAt = 0L

    @JvmStatic
    fun refresh(context: Context?) {
        this.context = context
        refreshedAt = System.currentTimeMillis()
    }
}
