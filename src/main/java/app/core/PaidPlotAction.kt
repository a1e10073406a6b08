package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Sends a gift of giftType once the diamonds for it are there, then plays it and applies the intimacy change. */
class PaidPlotAction(private val act: BotChatAct, private val giftType: String?, private val coin: Long) : () -> Unit {
    override fun invoke() {
        val botId = act.botId ?: return
        val handler = GiftSendResultHandler(giftType ?: "", act)
        LiveDataBuilder.build(IoDispatcher2.io) { SendChatBotGiftCall(botId, giftType ?: "")() }
            .observe(act) { result -> result.getOrNull()?.let { handler.invoke(it.data) } }
    }
}
