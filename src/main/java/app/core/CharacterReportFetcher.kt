package app.core

import dramero.world.android.network.datakt.CharacterStateEnvelope

/**
 * Errors from executeCall propagate as exceptions; this never returns Result.failure.
 */
suspend fun fetchCharacterReport(characterId: String): Result<CharacterStateEnvelope> {
    return Result.success(
        CharacterApi.executor.executeCall(CharacterApi.service.getReportDetail("/v1/characters/${characterId}/report/detail"))
    )
}
