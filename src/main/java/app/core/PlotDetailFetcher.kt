/*
 * Unlocks a plot scene and wraps the returned plot detail in a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.UnLockSceneData

/**
 * The arguments are remapped: plotScriptId and sceneId form the path, characterId becomes choice,
 * characterUserNo becomes sceneToken, and plotTopicId becomes playId.
 */
suspend fun fetchPlotDetail(
    plotScriptId: String,
    plotTopicId: String,
    sceneId: String,
    characterUserNo: String,
    characterId: String
): Result<ChatIntoPlotDetailEnvelope> = Result.success(
    ChatApiHolder.executor.executeCall(
        ApiClient2.service.unlockScene(
            "/v1/plot/${plotScriptId}/$sceneId",
            UnLockSceneData(
                choice = characterId,
                sceneToken = characterUserNo,
                playId = plotTopicId
            )
        )
    )
)
