/*
 * Queries an image generation task by its id through the UGC service and returns the response data
 * wrapped in Result.success, letting exceptions from executeCall propagate.
 */
package app.core

import dramero.world.android.network.datakt.GenerateTaskEnvelop

class FetchGenerateImageTask constructor(
    private val taskId: String
) {

    suspend fun run(): Result<Any?> {
        val resp: GenerateTaskEnvelop = UgcRepository.apiExecutor.executeCall(
            UgcRepository.ugcService.queryGenerateImageTask("/v1/ugc/prompt/generate-image?taskId=" + taskId)
        )
        return Result.success(resp.data)
    }

}
