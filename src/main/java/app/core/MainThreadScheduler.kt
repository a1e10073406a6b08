/*
 * Provides one shared rx Scheduler that runs its work by posting it to the main looper.
 */
package app.core

import android.os.Handler
import android.os.Looper
import rx.Scheduler
import rx.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * The rx Scheduler of the main thread.
 */
object MainThreadScheduler {
    /**
     * Built on the first get call and shared after that. Kotlin's default lazy creates it only
     * once, even across threads.
     */
    private val scheduler: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from(Executor { handler.post(it) })
    }

    @JvmStatic
    fun get(): Scheduler = scheduler
}
