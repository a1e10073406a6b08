package app.core

import dramero.world.android.network.datakt.CommunityCharacterDetailData

suspend fun fetchCharacterDetail(characterId: String): Result<CommunityCharacterDetailData?> {
    val path = concatThree("/v1/characters/", characterId, "/detail")
    // A failed call throws here instead of becoming a failed Result.
    val envelope = CommunityApi.call(CommunityApi.service.characterDetail(path))

    return Result.success(envelope.data)
}
