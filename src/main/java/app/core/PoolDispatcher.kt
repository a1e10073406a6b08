package app.core

import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that runs on the scheduled executor of its pool size.
 */
class PoolDispatcher(private val poolSize: Int) : DispatcherBase() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = ScheduledExecutors.forType(poolSize).execute(block)
}
