/*
 * Runs the flow's block through a SafeDataCollector bound to the caller's coroutine context, then
 * always releases it.
 */
package app.core

import kotlin.coroutines.coroutineContext

abstract class AbstractSafeFlow<T> : DataFlow<T> {
    final override suspend fun collect(collector: DataCollector<T>) {
        val safeCollector = SafeDataCollector(collector, coroutineContext)
        try {
            (this as BlockDataFlow<T>).block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
