/*
 * Callback that ignores its Boolean argument and always passes activity, botId and the BLOCKED
 * gift type to BotChatAct.payThenRun.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.viewmodel.botchat.BotChatAct

class BlockedGiftSender(private val activity: BotChatAct, private val botId: Long) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        BotChatAct.payThenRun(activity, botId, ChatBotSendGiftType.BLOCKED.value)
    }
}
