package app.core

import dramero.world.android.network.datakt.PlotNodeType

/**
 * A date (plot) of a chat bot as the chat list and the plot shelf show it: its texts and picture,
 * its lock and consume state, and the diamonds it costs to start (startCoin) or to play again
 * (lockCoin).
 */
class PlotNode(
    var plotId: String = "",
    var title: String = "",
    var description: String = "",
    var background: String? = "",
    var lockCoin: Long = 0,
    var type: PlotNodeType = PlotNodeType.TextPlot,
    override var sceneToken: String = "",
    var nextToken: String = "",
    var consumeStatus: String = "",
    var lockStatus: String = "",
    var startCoin: Long = 0,
    override var consumeType: String = "",
) : ConsumeInfo() {
    /** The id of the chat message that shows this date, 0 on the shelf. */
    var messageId: Long = 0

    var time: Long = 0

    /** Set on the card the user should start next, so it plays its highlight. */
    var isHighlighted: Boolean = false

    var autoFinish: Boolean = false

    var isDefaultPick: Boolean = false

    val dateId: String
        get() = plotId
}
