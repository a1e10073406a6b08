package app.core

import androidx.lifecycle.LifecycleOwner
import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope

/** Loads the following feed's pages (GET /v1/feeds) for FollowingFragment. */
class FollowingViewModel : BaseViewModel() {
    /** Loads [limit] feeds after [fromFeedId] (0: the first page) and hands the page or the failure on. */
    fun loadFeeds(
        owner: LifecycleOwner,
        onSuccess: (CommunityFollowFeedEnvelope?) -> Unit,
        onFailure: (Throwable) -> Unit,
        fromFeedId: Long,
        limit: Long,
    ) {
        LiveDataBuilder.build(IoDispatcher2.io) { communityFollowFeedFetch(fromFeedId, limit) }
            .observe(owner) { result -> result.fold(onSuccess, onFailure) }
    }
}
