package app.core

/**
 * Hands the log kit its remote config; `value` of the current config names the type of a custom
 * log handler. No config is held until one is provided.
 */
class KitConfigProvider(private val delegate: LogKitDelegate) {
    class Config(@JvmField val value: Any?)

    fun provide(config: Config?) {
        current = config
    }

    companion object {
        @Volatile
        private var current: Config? = null

        @JvmStatic
        fun current(): Config? = current
    }
}
