package app.core

/**
 * Bundles a block run in scope with its timeoutMillis and onDone callback.
 */
class LiveDataBuilder2<T>(
    val liveData: TimeoutLiveData<T>,
    val block: suspend (ValueCollector<T>) -> Unit,
    val timeoutMillis: Long,
    val scope: CoroutineScope,
    val onDone: () -> Unit
) {
    var job: ApiBase? = null
    var cancelJob: CancellationJob? = null
}
