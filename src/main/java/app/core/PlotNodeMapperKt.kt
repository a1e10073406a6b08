/*
 * Maps chat scene data to PlotNode values, and chooses the list item for a chat message:
 * plot-typed messages look up their plot by payload, and other types wrap the message itself.
 */
package app.core

import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.PlotNodeType

fun BotChatSenceData.toPlotNode() = PlotNode(
    plotId = plotId,
    title = plotTitle,
    description = plotDesc,
    background = backgroundUrl,
    lockCoin = restartCoin,
    type = when (plotType) {
        "textPlot" -> PlotNodeType.TextPlot
        "audioPlot" -> PlotNodeType.AudioPlot
        "videoPlot" -> PlotNodeType.VideoPlot
        else -> PlotNodeType.TextPlot
    },
    "",
    "",
    consumeStatus = consumeStatus,
    lockStatus = lockStatus,
    startCoin = startCoin
)

fun ChatMessage.findPlotNode(plotList: List<BotChatSenceData>): BotMessageNode? {
    return when (type) {
        "textPlot", "audioPlot", "videoPlot" -> {
            // Returns null when no plot's id equals the payload; otherwise the node takes the
            // message's id.
            val data = plotList.find { payload == it.plotId }
            data?.toPlotNode()?.also { it.messageId = id }?.let { DataBackedItem(it) }
        }
        else -> ChatMessageItem(this)
    }
}
