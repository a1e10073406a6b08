package app.core

import android.os.Handler
import android.os.Looper
import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The RxJava scheduler of the main thread: work is posted to the main looper.
 */
object MainScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private val scheduler: Scheduler = Schedulers.from { handler.post(it) }

    @JvmStatic
    fun get(): Scheduler = scheduler
}
