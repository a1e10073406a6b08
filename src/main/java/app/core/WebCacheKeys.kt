package app.core

/** The stored settings that tune the mk web view cache. */
object WebCacheKeys {
    const val POOL_SIZE = "key_webview_pool_size"

    @JvmField
    val keys = listOf(POOL_SIZE)
}
