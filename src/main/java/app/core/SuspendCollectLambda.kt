package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * [SuspendCollectLambda] runs the block of a [LiveDataBuilder2] with a [TargetCollector] bound to its live data,
 * then calls the builder's completion callback.
 *
 * @param source The builder that supplies the live data, the block and the completion callback.
 */
class SuspendCollectLambda(private val source: LiveDataBuilder2<Any>) {

    /**
     * Runs the source's block in the context of [scope] and calls the completion callback once the block returns.
     *
     * @param scope The [CoroutineScope] whose context is handed to the [TargetCollector].
     */
    suspend fun collect(scope: CoroutineScope) {
        // onDone runs only after the block returns normally. If the block throws or is cancelled,
        // onDone is skipped.
        source.block(TargetCollector(source.liveData, scope.coroutineContext))
        source.onDone()
    }
}
