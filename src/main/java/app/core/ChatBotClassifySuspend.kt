/*
 * Posts a chat message to the bot's classify path and wraps the returned envelope in a success
 * Result, so anything thrown escapes unwrapped.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotMsgClassifyEnvelop
import dramero.world.android.network.datakt.ChatMessage

suspend fun classify(botId: String, chatMessage: ChatMessage): Result<ChatBotMsgClassifyEnvelop> =
    Result.success(
        FoulWordsFetcher.executeCall(
            ApiClient2.api.classify("/v1/chatBot/$botId/classify", chatMessage)
        )
    )
