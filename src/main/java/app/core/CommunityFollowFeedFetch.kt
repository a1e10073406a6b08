/*
 * Requests the feeds path with the from_feed_id cursor and limit as query parameters, and returns
 * the executor's cast response as a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope

suspend fun communityFollowFeedFetch(
    fromFeedId: Long,
    limit: Long,
): Result<CommunityFollowFeedEnvelope> {
    val url = "/v1/feeds?from_feed_id=$fromFeedId&limit=$limit"
    return Result.success(ApiHolder.executor.executeCall(ApiHolder.feedService.feeds(url)) as CommunityFollowFeedEnvelope)
}
