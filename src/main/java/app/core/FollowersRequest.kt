package app.core

import dramero.world.android.network.datakt.CommunityFollowingListEnvelope

/** One page of a user's followers, as [FollowingListFetcher] fetches the users they follow. */
class FollowersRequest(
    private val userId: String,
    private val offset: Int,
    private val limit: Int
) {
    suspend fun fetch(): Result<CommunityFollowingListEnvelope> =
        Result.success(ApiHolder.caller.executeCall(ApiHolder.requests.create("/v1/users/$userId/followers?offset=$offset&limit=$limit")))
}
