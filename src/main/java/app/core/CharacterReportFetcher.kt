/*
 * Loads a character's report detail from CharacterApi and exposes that load as a suspend lambda
 * object that ignores its scope.
 */
package app.core

import dramero.world.android.network.datakt.CharacterStateEnvelope
import kotlinx.coroutines.CoroutineScope

/**
 * Anything executeCall throws escapes this function rather than becoming a failed Result.
 */
suspend fun fetchCharacterReport(characterId: String): Result<CharacterStateEnvelope> {
    return Result.success(
        CharacterApi.executor.executeCall(CharacterApi.service.getReportDetail("/v1/characters/${characterId}/report/detail"))
    )
}

/**
 * fetchCharacterReport as the coroutine block that ReportAction hands to LiveDataBuilder.
 */
class CharacterReportFetcher(private val characterId: String, private val completion: Any?) :
    suspend (CoroutineScope) -> Result<CharacterStateEnvelope> {
    override suspend fun invoke(scope: CoroutineScope) = fetchCharacterReport(characterId)
}
