/*
 * Coroutine dispatcher that posts blocks through the main immediate dispatcher, but holds them in
 * a RunnableQueue when already on the main thread and the queue cannot run.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class QueuedDispatcher : DispatcherBase() {
    @JvmField
    val queue = RunnableQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val unconfined = DefaultDispatchers.unconfined
        val dispatcher = MainDispatcherLoader.mainDispatcher.immediateDispatcher()
        // Example: on the main thread with canRun false, the block is queued; otherwise it is
        // posted wrapped in EnqueueRunnable.
        if (!dispatcher.isDispatchNeeded(context) && !queue.canRun()) {
            queue.enqueue(block)
        } else {
            dispatcher.dispatch(context, EnqueueRunnable(queue, context, block))
        }
    }

    /**
     * Mirrors dispatch: true when the main dispatcher would post or the queue cannot run yet.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        val unconfined = DefaultDispatchers.unconfined
        val dispatcher = MainDispatcherLoader.mainDispatcher.immediateDispatcher()
        if(dispatcher.isDispatchNeeded(context))
            return true
        return !queue.canRun()
    }
}
