package app.core

import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope

suspend fun communityFollowFeedFetch(
    fromFeedId: Long,
    limit: Long,
): Result<CommunityFollowFeedEnvelope> {
    val url = "/v1/feeds?from_feed_id=$fromFeedId&limit=$limit"
    // Exceptions from the call propagate; this function only builds success Results.
    return Result.success(CommunityApi.call(CommunityApi.service.feeds(url)))
}
