package app.core

import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutines to an executor of the pools.
 */
class ExecutorDispatcher(private val executor: ScheduledExecutorWrapper) : DispatcherBase() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}
