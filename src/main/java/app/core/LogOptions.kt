/*
 * Holds the log kit's settings as plain mutable fields. Builder starts from an empty instance and
 * adds plugins through chained calls.
 */
package app.core

/**
 * Options of the log kit, built once at start-up.
 */
class LogOptions {
    @JvmField
    var appId: String = ""
    @JvmField
    var secret: String = ""
    @JvmField
    var debug = false
    @JvmField
    var configProvider: KitConfigProvider? = null
    @JvmField
    var launcher: CoroutineLauncher? = null
    @JvmField
    val plugins = ArrayList<LogPlugin>()

    class Builder {
        @JvmField
        val options = LogOptions()

        fun addPlugins(vararg plugins: LogPlugin): Builder {
            options.plugins.addAll(plugins)
            return this
        }

        // Returns the builder's own instance, not a copy, so later builder calls still change it.
        fun build(): LogOptions = options
    }
}
