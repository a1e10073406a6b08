package app.core

import android.content.Context

/**
 * Wraps the application's base context before it is attached.
 */
object ContextUtils {
    /**
     * The base context is attached as it is, in the locale chosen in the system settings.
     */
    @JvmStatic
    fun wrap(base: Context?): Context? = base
}
