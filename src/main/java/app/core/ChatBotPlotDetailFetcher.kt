/*
 * Requests a plot's detail by id and wraps the envelope in a successful Result; a failing call
 * throws instead of returning Result.failure.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotPlotDetailEnvelope

class ChatBotPlotDetailFetcher(private val plotId: String) {
    suspend operator fun invoke(): Result<ChatBotPlotDetailEnvelope> {
        val path = "/v1/newPlot/detail?plotId=$plotId"
        val res: ChatBotPlotDetailEnvelope = FoulWordsFetcher
            .executeCall(PlotApi.requestFactory.get(path))

        return Result.success(res)
    }
}
