package app.core

import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * The user confirmed a gift: "don't ask again" (checked) is kept, then the gift is sent once the
 * diamonds for it are there.
 */
class SendGiftAction(private val act: BotChatAct, private val price: Long) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        act.giftRemind.set(checked == true)
        val giftType = ChatBotSendGiftType.NORMAL.value
        MediaPermissionHelper.checkBalanceAndRun(act, true, price, true, PaidPlotAction(act, giftType, price))
    }
}
