/*
 * Gives Java callers plain static entry points: launch and async forward to the coroutine builders
 * with the default start, post queues work on the main thread through one shared handler, and the
 * two checks throw when their expression is false.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Small helpers shared by the app: coroutine starts, main-thread posts and checks.
 */
object AppUtils {
    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread calls
     * post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read through on each access rather than cached here.
     */
    @JvmStatic
    val context: Context
        get() = AppContext.context

    /**
     * Launches block in scope. Bit 1 of flags means the context was left out.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(if ((flags and 1) != 0) EmptyCoroutineContext else context, CoroutineStart.DEFAULT, block)

    /**
     * Unlike launch, the given context is always passed through; there is no flags bit to drop it.
     */
    @JvmStatic
    fun <T> async(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.async(context, CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun post(task: () -> Unit) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        // A false expression throws with no message, so the stack trace is the only clue.
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
