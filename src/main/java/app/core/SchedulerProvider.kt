package app.core

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * The rx schedulers that the screens and use cases name: work runs on the io pool, results are
 * observed on the main thread.
 */
object SchedulerProvider {
    @JvmStatic
    fun get(): Scheduler = MainThreadScheduler.get()

    @JvmStatic
    fun mainThread(): Scheduler = MainThreadScheduler.get()

    @JvmStatic
    fun observeScheduler(): Scheduler = MainThreadScheduler.get()

    @JvmStatic
    fun subscribeScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()
}
