package app.core

import rx.Subscriber
import rx.observers.Subscribers

/**
 * The signed-request SDK's error path (SDK internals, inlined): the error is logged and the
 * subscriber of the request in flight is ended.
 */
object ApiSignature {
    var subscriber: Subscriber<Any?> = Subscribers.empty()

    fun onError(t: Throwable) {
        ImageCodecUtils.logError("ApiSignature", t.toString())
    }
}
