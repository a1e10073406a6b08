/*
 * POSTs the unlock data to the bot's message path and wraps the reply in a successful Result; for
 * example, bot "b1" and message "m9" give "/v1/chatBot/b1/messages/m9".
 */
package app.core

import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.network.datakt.UnlockBotMessageEnvelop

class UnlockBotMessageCall(private val botId: String, private val data: UnlockBotMessageData) {
    suspend operator fun invoke(): Result<UnlockBotMessageEnvelop> {
        val url =
            "/v1/chatBot/$botId/messages/${data.messageId}"
        return Result.success(
            FoulWordsFetcher.instance.executeCall(
                ApiClient2.service.post(
                    url,
                    data
                )
            )
        )
    }
}
