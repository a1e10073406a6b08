/*
 * Fetches one page of a user's following list and wraps the returned envelope in a successful
 * Result. For example, user 42 with offset 0 and limit 20 requests
 * "/v1/users/42/following?offset=0&limit=20".
 */
package app.core

import dramero.world.android.network.datakt.CommunityFollowingListEnvelope

class FollowingListFetcher(
    private val userId: String,
    private val offset: Int,
    private val limit: Int
) {
    suspend fun fetch(): Result<CommunityFollowingListEnvelope> {
        val url = "/v1/users/$userId/following?offset=$offset&limit=$limit"
        return Result.success(
            ApiHolder.caller.executeCall(
                ApiHolder.requests.create(url)
            )
        )
    }
}
