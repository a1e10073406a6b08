package app.core

/**
 * Marks the once-per-process part of the application's setup.
 */
object AppBootstrap {
    @JvmField
    var initialized = false

    @JvmField
    var filesPath: String = ""
}
