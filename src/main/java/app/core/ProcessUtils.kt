package app.core

import android.content.Context

/**
 * The application context for code of this process that has no other way to it; set when the
 * application attaches.
 */
object ProcessUtils {
    @JvmField
    var appContext: Context? = null
}
