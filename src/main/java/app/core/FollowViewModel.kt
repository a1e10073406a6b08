/*
 * Holds event streams for follow changes, refreshes, loading state and new-character alerts, plus
 * two IO-backed LiveData loaders. Unfollow calls the relationship endpoint and then announces the
 * change. Channel paging is delegated to ChannelDetailLoader with the caller's offset and limit.
 */
package app.core

import androidx.lifecycle.LiveData
import dramero.world.android.network.datakt.ChannelDetailEnvelope
import dramero.world.android.network.datakt.CommunityFollowEnvelope

class FollowViewModel {
    val followUpdates = EventSubject.create<Pair<String, Boolean>>()
    val refreshEvents = EventSubject.create<Unit>()
    val followLoading = EventSubject.create<Boolean>()
    /** Set when a creator the user follows has published a new character (push bot_new). */
    val newBotFlag = EventSubject.create<Boolean>()
    fun unfollow(otherUserId: String): LiveData<Result<CommunityFollowEnvelope>> =
        LiveDataBuilder.build(IoDispatcher2.io) {
            // The update below is posted only after this call returns, so a thrown call skips the
            // announcement.
            val post = ApiHolder.caller.executeCall(ApiHolder.requests.build("/v1/relationship/$otherUserId/unfollow"))
            // Posts to the community repository's followUpdates, not to this class's own
            // followUpdates field.
            AppState.communityRepo.followUpdates.post(otherUserId to false)
            Result.success(post)
        }

    /** One page of an explore channel's characters (/v1/ugc/channel/{id}). */
    fun channelDetailLiveData(channelId: String, type: String, offset: Int, limit: Int): LiveData<Result<ChannelDetailEnvelope>> =
        LiveDataBuilder.build(IoDispatcher2.io) { ChannelDetailLoader(channelId, type, offset, limit).load() }
}
