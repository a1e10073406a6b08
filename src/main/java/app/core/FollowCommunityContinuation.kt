package app.core

import dramero.world.android.network.datakt.CommunityFollowEnvelope

suspend fun followCommunity(
    topicId: String,
): Result<CommunityFollowEnvelope> {
    val envelope = CommunityApi.call(
    CommunityApi.service.relationship(
        "/v1/relationship/$topicId/follow"
    )
    )
    // The follow change is posted only after a successful call; a thrown error skips it.
    return Result.success(envelope.also {
        AppState.communityRepo.followUpdates.post(topicId to true)
    })
}
