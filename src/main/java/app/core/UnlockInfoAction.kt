package app.core

import dramero.world.android.network.datakt.UnlockBotMessageRespData
import dramero.world.android.viewmodel.botchat.BotChatAct

/** After a paid message is unlocked: keeps the new ad quota and applies the intimacy change. */
class UnlockInfoAction(private val act: BotChatAct) : (UnlockBotMessageRespData?) -> Unit {
    override fun invoke(data: UnlockBotMessageRespData?) {
        data ?: return
        data.quota?.let { RewardedAdHelper.chatAdLimit = it.remainingSceneRewardAdQuota }
        BotChatAct.applyResourcePack(act, data.resourcePack)
    }
}
