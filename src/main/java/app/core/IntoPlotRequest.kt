/*
 * Posts the plot-entry fields to /v1/plot/into and returns the parsed envelope wrapped in a
 * successful Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatRequestIntoPlotData

suspend fun IntoPlotRequest(
    sceneToken: String,
    consumeType: String,
    nextToken: String,
    desc: String,
    consumeToken: String
): Result<ChatIntoPlotDetailEnvelope> {
    val payload = ChatRequestIntoPlotData(
        sceneToken,
        consumeType,
        nextToken,
        desc,
        consumeToken
    )
    val response = ApiClient2.client.post("/v1/plot/into", payload)
    // Errors from post or executeCall are not caught here, so they propagate as exceptions rather
    // than as a failed Result.
    val parsed: ChatIntoPlotDetailEnvelope = FoulWordsFetcher.instance.executeCall(response)
    return Result.success(parsed)
}
