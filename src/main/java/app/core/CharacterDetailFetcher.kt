package app.core

import dramero.world.android.network.datakt.CommunityCharacterDetailEnvelop

suspend fun fetchCharacterDetail(characterId: String): Result<CommunityCharacterDetail?> {
    val path = concatThree("/v1/characters/", characterId, "/detail")
    // A response of any other type throws here instead of becoming a failed Result.
    val envelope = ApiHolder.client.executeCall(ApiHolder.api.get(path)) as CommunityCharacterDetailEnvelop

    return Result.success(envelope.data)
}
