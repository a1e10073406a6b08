/*
 * Sends a follow request for a topic and returns its envelope as a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.CommunityFollowEnvelope

suspend fun followCommunity(
    topicId: String,
): Result<CommunityFollowEnvelope> {
    val envelope = ApiHolder.apiCaller.executeCall(
    ApiHolder.service.follow(
        "/v1/relationship/$topicId/follow"
    )
    ) as CommunityFollowEnvelope
    return Result.success(envelope.also {
        // Runs only after executeCall returned, so observers see (topicId, true) after the
        // request.
        AppState.communityRepo.followUpdates.post(topicId to true)
    })
}
