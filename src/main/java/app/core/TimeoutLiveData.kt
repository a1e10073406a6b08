/*
 * A LiveData whose producer block runs in a coroutine while it has active observers. Construction
 * builds a LiveDataBuilder2 on a scope of Main.immediate, the given context and a SupervisorJob
 * child of that context's Job. onActive drops a pending stop and launches the block if it is not
 * running, and onInactive schedules releaseDelayedJob. Once the builder invokes its completion
 * callback, timer becomes null and later activity changes do nothing.
 */
package app.core

import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TimeoutLiveData<T>(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend ValueCollector<T>.() -> Unit
) : MergedLiveData<T>() {
    private var timer: LiveDataBuilder2<T>? = null

    init {
        val parentJob = context[Job]
        // As a child of parentJob, the SupervisorJob is cancelled with it, while a failing child
        // coroutine does not cancel its siblings.
        val sReplyCallback = SupervisorJob(parentJob)

        val scope = CoroutineScope(
            Dispatchers.Main.immediate
                .plus(context)
                .plus(sReplyCallback)
        )
        timer = LiveDataBuilder2(this, block, timeoutInMs, scope) {
            timer = null
        }
    }

    override fun onActive() {
        super.onActive()
        val timer = this.timer
        if (timer != null) {
            // Drop a pending cancellation and start the block unless it is already running
            timer.cancellationJob?.cancel(null)
            timer.cancellationJob = null
            if (timer.runningJob == null) {
                @Suppress("UNCHECKED_CAST")
                timer.runningJob = timer.scope.launch { SuspendCollectLambda(timer as LiveDataBuilder2<Any>).collect(this) }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        val timer = this.timer
        if (timer != null) {
            if (timer.cancellationJob != null) {
                // Each onInactive must follow an onActive that cleared cancellationJob; two
                // onInactive calls in a row throw.
                throw IllegalStateException("Cancel call cannot happen without a maybeRun")
            }
            // releaseDelayedJob runs on Main.immediate; an onActive before it completes cancels it
            // through cancellationJob.
            timer.cancellationJob = timer.scope.launch(Dispatchers.Main.immediate) { timer.releaseDelayedJob() }
        }
    }

    suspend fun await() {
        Objects.requireNonNull(this)
    }
}
