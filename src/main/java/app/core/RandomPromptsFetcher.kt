/*
 * Requests random prompts for a query string from the UGC service and hands back the response
 * data, which may be null, inside a Result.
 */
package app.core

import dramero.world.android.network.datakt.UgcPromptsRandomData
import dramero.world.android.network.datakt.UgcPromptsRandomReq

class RandomPromptsFetcher(private val query: String) {
    suspend fun fetch(): Result<UgcPromptsRandomData?> {
        val req = UgcPromptsRandomReq(query)

        // The Result is always a success, because an exception thrown by the call propagates to
        // the caller instead of becoming a failed Result.
        return Result.success(
            UgcRepository.apiCaller.executeCall(
                            UgcRepository.ugcService.randomPrompts("/v1/ugc/prompts/random", req)
                    )
                    .data
        )
    }
}
