/*
 * Turns a plot-list envelope into PlotNode items and marks one as the default pick. The event's
 * first value then selects the path: "refresh_plot_theater" updates the shelf and any chat items
 * that show these plots, while "show" tracks a page view and sets up the shelf with the author's
 * avatar and nickname. Any other value builds the nodes and does nothing with them.
 */
package app.core

import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import dramero.world.android.viewmodel.botchat.BotChatAct

class PlotListHandler(
        private val activity: BotChatAct
) : (Pair<String, BotChatPlotListEnvelope>) -> Unit {

    override fun invoke(event: Pair<String, BotChatPlotListEnvelope>) {
        val envelope: BotChatPlotListEnvelope = event.second as BotChatPlotListEnvelope
        with(activity) {
            val plots = mutableListOf<PlotNode>()
            val plotInfo = envelope.data.plotInfo

            // An empty plotInfo skips all work, for either event.
            if (!CollectionUtils2.isEmpty(plotInfo)) {
                plotInfo.forEach { plots.add(it.toPlotNode()) }
                // The last unlocked plot is preselected while it has not been consumed
                val lastUnlocked = plotInfo.lastOrNull { it.lockStatus == "unlock" }
                // Example: with statuses unlock/none, unlock/done, lock, the last unlocked plot is
                // index 1, already consumed, so no default is picked (-1).
                val defaultIndex = if (lastUnlocked?.consumeStatus == "none") plotInfo.indexOf(lastUnlocked) else -1
                // Rejects -1, so no node is marked when there is no default.
                if (defaultIndex in 0 until plotInfo.size) {
                    plots[defaultIndex].isDefaultPick = true
                }
                if (event.first == "refresh_plot_theater") {
                    plotTheaterShelf?.setPlots(plots)
                    var hasDataChanged = false
                    plots.forEach { plot ->
                        viewModel.plotsMap[plot.plotId]?.let { index ->
                            if (index in 0 until adapter.itemCount) {
                                val item = adapter.items[index]
                                if (item is DataBackedItem) {
                                    item.data = plot
                                    hasDataChanged = true
                                }
                            }
                        }
                    }
                    // A single full refresh, only when at least one item received new data.
                    if (hasDataChanged) {
                        adapter.notifyDataSetChanged()
                    }
                } else if (event.first == "show") {
                    // The page view is tracked only when botId is set.
                    botId?.let {
                        AppState.track.trackPageView("p_message_date_pop", hashMapOf("role_id" to it))
                    }
                    plotTheaterShelf?.let { shelf ->
                        val imgUrl = viewModel.author.value?.avatarSmall ?: ""
                        val nickName = viewModel.author.value?.nickname ?: ""
                        shelf.setupView(plots, imgUrl, nickName, defaultIndex)
                    }
                }
            }
        }
    }
}
