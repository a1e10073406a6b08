package app.core

/**
 * Start-up step that makes the stored app config available before anything reads it.
 */
object ConfigContext {
    @Volatile
    @JvmField
    var ready = false

    /** The stored config is read by AppState.cfgs's store as it is built. */
    @JvmStatic
    fun setup() {
        AppState.cfgs.getCfg()
        ready = true
    }
}
