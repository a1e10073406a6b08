package app.core

/**
 * The log kit's state: its options and its handlers by key, once LogInitializer has run.
 */
object LogCenter {
    @JvmField
    var initialized = false

    @JvmField
    var options: LogOptions? = null

    @JvmField
    var handlers: MutableMap<String, LogHandler>? = null
}
