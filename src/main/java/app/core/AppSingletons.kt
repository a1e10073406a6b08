/*
 * Exposes two dispatchers: cache reads MainDispatcherHolder's dispatcher once, lazily, while
 * fallbackCache asks rightNowPool for a dispatcher on every read.
 */
package app.core

object AppSingletons {
    private val lazyCache = lazy {
        MainDispatcherHolder.dispatcher
    }

    val fallbackCache: Dispatcher
        get() = ExecutorPools.rightNowPool.value.dispatcher()

    val cache: Dispatcher
        get() =  lazyCache.value
}
