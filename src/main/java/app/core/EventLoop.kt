/*
 * Abstract dispatcher base that counts its users in one Long and keeps a lazily created queue of
 * unconfined tasks. Callers call incrementUseCount before use and decrementUseCount after, with
 * the same flag. shutdown() runs when the count falls to zero or below, provided a non-unconfined
 * increment has happened. For example, one unconfined user and two plain users give 4294967298.
 */
package app.core

abstract class EventLoop : CoroutineDispatcher() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var unconfinedQueue: ArrayQueue<QueuedTask<*>>? = null
    var useCount: Long = 0
    var shutdownRequested: Boolean = false

    open fun nextTaskDelay(): Long {
        // This has a side effect: it runs one unconfined task if the queue has one and reports 0,
        // otherwise Long.MAX_VALUE.
        return if (processUnconfinedTask()) 0 else Long.MAX_VALUE
    }

    open fun shutdown() {}

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) {
            shutdown()
        }
    }

    fun enqueueUnconfinedTask(task: QueuedTask<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<QueuedTask<*>>().also { unconfinedQueue = it }
        queue.addLast(task)
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun processUnconfinedTask(): Boolean {
        val unconfinedQueue = unconfinedQueue ?: return false
        val task: QueuedTask<*>? = unconfinedQueue.removeFirstOrNull()
        task?.run()
        return task != null
    }

    // Unconfined users are counted in the upper 32 bits of the use count
    fun useCountDelta(unconfined: Boolean): Long
            = if (unconfined) 4294967296L else 1L

    val isUnconfinedLoopActive: Boolean
        get() = useCount >= useCountDelta(unconfined = true)
}
