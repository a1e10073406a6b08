package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * While a message is on its way the bot's typing row shows and sending is off; once the answer is
 * shown both end.
 */
class MessageStatusAction(private val act: BotChatAct) : (String?) -> Unit {
    override fun invoke(status: String?) {
        when (status) {
            "sending" -> {
                act.messageBar?.disableSendButton()
                if (act.adapter.lastItem()?.type != "loadAnim") {
                    act.showMessage(ChatMessageItem(ChatMessage(type = "loadAnim", role = "bot")), false, true)
                }
            }
            "received" -> {
                act.adapter.removeLoadingItem()
                act.messageBar?.refreshSendButton()
            }
        }
    }
}
