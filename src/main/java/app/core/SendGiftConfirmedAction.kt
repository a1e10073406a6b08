package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** The first gift was confirmed: from now on the confirmation follows "don't ask again". */
class SendGiftConfirmedAction(private val act: BotChatAct, private val price: Long) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        act.firstGiftRemind.set(false)
        SendGiftAction(act, price).invoke(checked)
    }
}
