package app.core

import dramero.world.android.network.datakt.UnlockBotMessageRespData
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Lets through the unlock answers that carry an intimacy change. */
class UnlockInfoFilter(private val act: BotChatAct) : (UnlockBotMessageRespData?) -> Boolean {
    override fun invoke(data: UnlockBotMessageRespData?): Boolean = data?.resourcePack != null
}
