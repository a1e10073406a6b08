package app.core

/**
 * The MK web container kit, set up once at start.
 */
class MKKitManager private constructor() {
    @Volatile
    var initialized = false
        private set

    /** Sets the kit up at start: its web view pool fills ahead for the first mk web screen. */
    fun initialize() {
        pool.prepare(AppContext.context)
        initialized = true
    }

    companion object {
        @JvmField
        val instance = MKKitManager()

        /** Web views made ahead for the mk web screens. */
        @JvmField
        val pool = WebViewPool()
    }
}
