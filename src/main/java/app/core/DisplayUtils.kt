package app.core

import android.util.DisplayMetrics

/**
 * The screen's display metrics, as the running app's resources give them.
 */
object DisplayUtils {
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = AppContext.context.resources.displayMetrics
}
