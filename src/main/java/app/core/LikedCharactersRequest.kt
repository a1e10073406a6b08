/*
 * Fetches one page of a user's liked characters, with offset and limit in the request path's query
 * string.
 */
package app.core

import dramero.world.android.network.datakt.CommunityCharactersEnvelope

suspend fun fetchLikedCharacters(userId: String, offset: Int, limit: Int): Result<CommunityCharactersEnvelope> {
    val request = ApiHolder.requestBuilder.createRequest(
        "/v1/users/" + userId + "/characters/like?offset=" + offset.toInt() + "&limit=" + limit.toInt()
    )
    // A response of another type throws on the cast rather than returning a failed Result.
    return Result.success(ApiHolder.apiCaller.executeCall(request) as CommunityCharactersEnvelope)
}
