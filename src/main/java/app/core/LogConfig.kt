package app.core

/**
 * Switches for the app's own logging.
 */
object LogConfig {
    @JvmField
    var debug = false

    @JvmField
    var disabled = false

    @JvmField
    var level = android.util.Log.INFO
}
