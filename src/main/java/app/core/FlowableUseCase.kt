package app.core

import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * One piece of the devtools session's work as an rx stream: map builds it, execute runs it on
 * subscribeOn and delivers on observeOn, dispose stops every run still going.
 */
abstract class FlowableUseCase<P, R : Observable<*>>(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) {
    private val subscriptions = CompositeSubscription()

    abstract fun map(param: P): R

    fun execute(param: P, subscriber: Subscriber<Any?>) {
        subscriptions.add(map(param).subscribeOn(subscribeOn).observeOn(observeOn).subscribe(subscriber))
    }

    fun dispose() = subscriptions.clear()
}
