package app.core

import rx.Observable
import rx.Scheduler

/**
 * Runs the work of a stream on the given scheduler.
 */
class SchedulerTransformer<T>(private val scheduler: Scheduler) : Observable.Transformer<T, T> {
    override fun call(upstream: Observable<T>): Observable<T> = upstream.subscribeOn(scheduler)
}
