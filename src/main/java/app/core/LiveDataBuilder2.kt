/*
 * Holds what TimeoutLiveData needs to run a producer block: the target, the suspend block, the
 * timeout, the scope and the completion callback, plus two job slots that can change.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as ApiBase
import kotlinx.coroutines.Job as CancellationJob

class LiveDataBuilder2<T>(
    val liveData: TimeoutLiveData<T>,
    val block: suspend (ValueCollector<T>) -> Unit,
    val timeoutMillis: Long,
    val scope: CoroutineScope,
    val onDone: () -> Unit
) {
    /**
     * Both aliases refer to kotlinx Job. Each slot stays null until it is assigned.
     */
    var job: ApiBase? = null
    var cancelJob: CancellationJob? = null

    // The names that TimeoutLiveData uses for the two jobs.
    var runningJob: ApiBase?
        get() = job
        set(value) { job = value }

    var cancellationJob: CancellationJob?
        get() = cancelJob
        set(value) { cancelJob = value }
}
