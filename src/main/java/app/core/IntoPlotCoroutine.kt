/*
 * Posts the bot, chat, plot, channel and user ids to the plot-entry endpoint and returns the
 * response as a ChatIntoPlotDetailEnvelope.
 */
package app.core

import dramero.world.android.network.datakt.BotChatRequestIntoPlotData
import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope

suspend fun intoPlotCoroutine(botId: String, chatId: String, plotId: String, channel: String, userId: String): Result<ChatIntoPlotDetailEnvelope> {
    val data = BotChatRequestIntoPlotData(botId, chatId, plotId, channel, userId)
    val envelope = ChatApiHolder.executor.executeCall(ApiClient2.service.post("/v1/newPlot/into", data)) as ChatIntoPlotDetailEnvelope
    // Only success is ever returned, so an error from executeCall or a response of another type is
    // thrown rather than wrapped in a failure.
    return Result.success(envelope)
}
