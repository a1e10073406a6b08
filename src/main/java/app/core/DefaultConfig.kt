package app.core

/**
 * How the start-up config is loaded: DEFAULT waits for the server's config when none is stored.
 */
class DefaultConfig private constructor(@JvmField val waitForConfig: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = DefaultConfig(true)
    }
}
