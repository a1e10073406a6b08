/*
 * Wraps an upstream flow so each value passes through a suspending transform before the downstream
 * collector. Every collect call builds a fresh TransformingCollector. The transform only observes
 * values and cannot change them; if it throws, that value is never emitted.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that intercepts values before passing them to downstream collector.
 */
class TransformingFlow<T>(
    private val upstream: Flow<T>,
    private val transform: suspend (T) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val transformingCollector = TransformingCollector(collector, transform)
        upstream.collect(transformingCollector)
    }

    class TransformingCollector<T>(
        private val delegate: FlowCollector<T>,
        private val transform: suspend (T) -> Unit
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            transform(value)
            delegate.emit(value)
        }
    }
}
