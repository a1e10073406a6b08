package app.core

import dramero.world.android.network.datakt.UgcPromptsRandomReq

class RandomPromptsFetcher(private val query: String) {
    /**
     * Returns only success. Any error from executeCall is thrown out of fetch.
     */
    suspend fun fetch(): Result<List<String>> {
        val req = UgcPromptsRandomReq(query)

        return Result.success(
            ApiHolder.apiCaller.executeCall(
                            ApiHolder.requestBuilder.buildRequest("/v1/ugc/prompts/random", req)
                    )
                    .data
        )
    }
}
