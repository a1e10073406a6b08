/*
 * Fetches one play's scenes through the shared service and executor and wraps the envelope in
 * Result.success. Any exception from these calls propagates to the caller instead of becoming
 * Result.failure.
 */
package app.core

import dramero.world.android.network.datakt.ChatScenesEnvelop

class SceneListFetcher(private val playId: String, private val select: String, private val limit: Int) {
    suspend operator fun invoke(): Result<ChatScenesEnvelop> {
        val service = ApiClient2.service
        val codeRequest =
            service.getScenes("/v1/play/$playId/scenes?select=$select&limit=$limit")
        val envelop: ChatScenesEnvelop = ChatApiHolder.executor.executeCall(codeRequest)
        return Result.success(envelop)
    }
}
