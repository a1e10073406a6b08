package app.core

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Runs the work of a stream on the given scheduler.
 */
class SchedulerTransformer<T>(private val scheduler: Scheduler) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.subscribeOn(scheduler)
}
