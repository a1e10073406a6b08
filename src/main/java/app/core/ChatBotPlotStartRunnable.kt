package app.core

import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Starts a date that costs nothing: the consume type is "free". */
class ChatBotPlotStartRunnable(
    private val act: BotChatAct,
    private val scene: BotChatSenceData,
    private val plotNodeType: PlotNodeType,
    private val kind: Int
) : Runnable {
    override fun run() {
        act.startPlot(scene.plotId, scene.consumeStatus, "free", plotNodeType)
    }
}
