package app.core

/**
 * Start-up step that makes the stored app config available before anything reads it.
 */
object ConfigContext {
    @Volatile
    @JvmField
    var ready = false

    @JvmStatic
    fun setup() {
        ready = true
    }
}
