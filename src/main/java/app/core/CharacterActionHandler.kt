package app.core

import dramero.world.android.network.datakt.BotChatPlotListEnvelope

/** Hands the loaded dates to the view model with the action that asked for them; failures are dropped. */
class CharacterActionHandler(private val viewModel: BotChatViewModel, private val action: String) :
    (Result<BotChatPlotListEnvelope>?) -> Unit {
    override fun invoke(result: Result<BotChatPlotListEnvelope>?) {
        result?.getOrNull()?.let { viewModel.plotList.value = action to it }
    }
}
