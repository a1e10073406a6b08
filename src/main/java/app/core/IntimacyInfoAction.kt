package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyInfo
import dramero.world.android.network.datakt.ChatBotIntimacyRelationShip
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows the loaded intimacy: the level and progress, and the block bar while the bot is blocked. */
class IntimacyInfoAction(private val act: BotChatAct) : (ChatBotIntimacyInfo?) -> Unit {
    override fun invoke(info: ChatBotIntimacyInfo?) {
        info ?: return
        act.intimacyView?.bindInfo(info)
        val state = Pair(true, info.relationship == ChatBotIntimacyRelationShip.BLOCKED.value)
        act.viewModel.resetBlockState.value = state
        BlockStatusHandler(act).invoke(state)
    }
}
