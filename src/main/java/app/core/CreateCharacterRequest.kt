/*
 * Sends a UGC draft to /v1/ugc/characters through the shared ApiHolder client and returns the
 * envelope's data wrapped as a success.
 */
package app.core

import dramero.world.android.network.datakt.UgcCreateCharacterEnvelop
import dramero.world.android.network.datakt.UgcDraftData

class CreateCharacterRequest(val draftData: UgcDraftData) {
    suspend fun execute():Result<Any?>{
        val result = ApiHolder.client.executeCall(ApiHolder.requestBuilder.build("/v1/ugc/characters", draftData))
        return Result.success((result as UgcCreateCharacterEnvelop).data)
    }
}
