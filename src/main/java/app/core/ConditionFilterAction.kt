package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.isBlockStatus
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows a new relationship: the block bar or the input, with a notice in the chat. */
class ConditionFilterAction(private val act: BotChatAct) : (ChatBotIntimacyResourcePack?) -> Unit {
    override fun invoke(pack: ChatBotIntimacyResourcePack?) {
        pack ?: return
        val state = Pair(false, pack.isBlockStatus())
        act.viewModel.resetBlockState.value = state
        BlockStatusHandler(act).invoke(state)
    }
}
