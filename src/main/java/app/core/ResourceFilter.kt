package app.core

import rx.Observable

/**
 * Passes on a non-empty list of push messages; a failed pull is logged and ends quietly.
 */
class ResourceFilter : Observable.Transformer<List<PushMessage>, List<PushMessage>> {
    override fun call(upstream: Observable<List<PushMessage>>): Observable<List<PushMessage>> =
        upstream.doOnError { AppLogger.info("PushMessageCoordinator", "push messages not pulled: $it") }
            .onErrorResumeNext(Observable.empty())
            .filter { it.isNotEmpty() }

    object Holder {
        @JvmField
        val instance = ResourceFilter()
    }
}
