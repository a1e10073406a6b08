/*
 * Builds the path for a user's community characters with the page as offset plus limit, and wraps
 * the call's returned envelope in Result.success.
 */
package app.core

import dramero.world.android.network.datakt.CommunityCharactersEnvelope

class CommunityCharactersCall(private val userId: String, private val page: Int, private val limit: Int) {
    suspend operator fun invoke(): Result<CommunityCharactersEnvelope> {
        val communityCharactersQuery = "/v1/users/$userId/characters/ugc?offset=$page&limit=$limit"
        return Result.success(ApiHolder.apiCaller.executeCall(ApiHolder.requestBuilder.createRequest(communityCharactersQuery)))

    }
}
