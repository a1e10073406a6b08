package app.core

import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope

class FollowFeedResultHandler : (Result<Any?>) -> Unit {
    private val onSuccess: (CommunityFollowFeedEnvelope) -> Unit
    private val onFailure: (Throwable) -> Unit

    constructor(onSuccess: (CommunityFollowFeedEnvelope) -> Unit, onFailure: (Throwable) -> Unit) {
        this.onSuccess = onSuccess
        this.onFailure = onFailure
    }

    /**
     * The cast to (Any?) -> Unit leaves the envelope type unchecked until onSuccess uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Result<Any?>) {
        if (MiscHelpers.isResultSuccess(p1)) {
            // A failed result hands null to the success callback, as an unchecked call
            (onSuccess as (Any?) -> Unit).invoke(p1.getOrNull())
        } else {
            // Failures go to ResultErrorHandler together with onFailure.
            ResultErrorHandler.handle(p1, onFailure)
        }
    }
}
