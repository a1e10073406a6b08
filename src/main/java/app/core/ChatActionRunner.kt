/*
 * Passes the plot node's fields to handlePlotSelection, with a fixed 1 as the fourth argument.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

internal class ChatActionRunner(
    private val chatAct: ChatAct,
    private val params: PlotNode
) : () -> Unit {
    override fun invoke() {
        chatAct.handlePlotSelection(params.plotId,
            params.consumeStatus,
            params.actualConsumeType,
            1,
            params.sceneToken,
            params.type
        )
    }
}
