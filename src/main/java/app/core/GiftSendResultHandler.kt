/*
 * Handles a bot-chat gift-send response. It refreshes the payment repository, then plays one of
 * two gift animations chosen by the gift type string. Last, it applies any resource pack from the
 * response to the chat activity.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotSendGiftResponseData
import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.viewmodel.botchat.BotChatAct

class GiftSendResultHandler(
    private val text: String,
    private val act: BotChatAct
) : Function1<ChatBotSendGiftResponseData?, Unit> {

    override fun invoke(p1: ChatBotSendGiftResponseData?) {
        AppState.payRepo.refresh()
        // Only the normal gift type records a success event; any other type just plays the second
        // animation.
        if (text == ChatBotSendGiftType.NORMAL.value) {
            act.playGiftAnimation("https://cdn.example/v1/raw/fd74b4a6-533f-4909-aaef-2b1b0180e1c714.pdf")
            val track = AppState.track
            track.trackEvent(
                "e_message_gift_success",
                hashMapOf(
                    *arrayOf(
                        "rid" to (act.botId ?: ""),
                        "type" to ChatBotSendGiftType.NORMAL.value
                    )
                )
            )
        } else {
            act.playGiftAnimation("https://cdn.example/v1/raw/b1ab8cd4-acee-47dd-ac66-5f8580cd0fef14.pdf")
        }
        // A null response passes a null resource pack to applyResourcePack.
        BotChatAct.applyResourcePack(act, p1?.resourcePack)
    }
}
