/*
 * Requests /v1/characters/{id}/detail through ApiHolder and wraps the envelope's data, which may
 * be null, in a Result.
 */
package app.core

import dramero.world.android.network.datakt.CommunityCharacterDetailEnvelop
import dramero.world.android.network.datakt.CommunityCharacterDetailData

suspend fun fetchCharacterDetail(characterId: String): Result<CommunityCharacterDetailData?> {
    val path = "/v1/characters/$characterId/detail"
    // A failing call or cast throws, so any returned Result is a success.
    val envelope = ApiHolder.client.executeCall(ApiHolder.api.get(path)) as CommunityCharacterDetailEnvelop

    return Result.success(envelope.data)
}
