package app.core

import dramero.world.android.network.datakt.ChatBotPlotDetailEnvelope

/** Logs a date's detail that could not be loaded; the theater loads what it shows itself. */
class PlotInfoResult : (Result<ChatBotPlotDetailEnvelope>?) -> Unit {
    override fun invoke(result: Result<ChatBotPlotDetailEnvelope>?) {
        result?.exceptionOrNull()?.let { ImageCodecUtils.logInfo("BotChatAct", "plot detail failed: $it") }
    }

    companion object {
        @JvmField
        val INSTANCE = PlotInfoResult()
    }
}
