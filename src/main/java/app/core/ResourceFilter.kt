package app.core

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

/**
 * Passes on a non-empty list of push messages; a failed pull is logged and ends quietly.
 */
class ResourceFilter : MaybeTransformer<List<PushMessage>, List<PushMessage>> {
    override fun apply(upstream: Maybe<List<PushMessage>>): MaybeSource<List<PushMessage>> =
        upstream.doOnError { AppLogger.info("PushMessageCoordinator", "push messages not pulled: $it") }
            .onErrorComplete()
            .filter { it.isNotEmpty() }

    object Holder {
        @JvmField
        val instance = ResourceFilter()
    }
}
