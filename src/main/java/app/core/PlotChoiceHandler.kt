package app.core

import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Plot choice callback: stores the chosen index, then forwards the selection to the chat screen.
 */
class PlotChoiceHandler(private val activity: ChatAct) : (String, String, String, Int, String, PlotNodeType) -> Unit {
    override operator fun invoke(
        plotId: String,
        intoStatus: String,
        consumeType: String,
        index: Int,
        sceneToken: String,
        plotNodeType: PlotNodeType,
    ) {
        // The index is stored on the activity first.
        activity.selectedIndex = index
        // The fifth argument is the constant 2, so the chosen index reaches the activity only
        // through selectedIndex.
        activity.handlePlotSelection(plotId, intoStatus, consumeType, 2, sceneToken, plotNodeType)
    }
}
