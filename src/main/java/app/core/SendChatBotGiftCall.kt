/*
 * Posts a gift id to the chat bot's sendGift endpoint, runs the call through FoulWordsFetcher's
 * executeCall and wraps the returned envelope in a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotSendGiftEnvelop
import dramero.world.android.network.datakt.ChatBotSendGiftRequestData

class SendChatBotGiftCall(private val botId: String, private val giftId: String) {
    suspend operator fun invoke(): Result<ChatBotSendGiftEnvelop> {
        val api = ApiClient2.api.post(
            "/v1/chatBot/${botId}/sendGift",
            ChatBotSendGiftRequestData(giftId)
        )

        val envelop = FoulWordsFetcher.instance
            .executeCall(api)

        return Result.success(envelop)
    }
}
