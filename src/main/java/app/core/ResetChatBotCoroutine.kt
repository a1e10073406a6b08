/*
 * Resets a chat bot by posting its model and password to the bot's reset path and wrapping the
 * response in a Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotResetEnvelope
import dramero.world.android.network.datakt.ChatBotResetReqData

suspend fun resetChatBot(botId: String, model: String, password: String): Result<ChatBotResetEnvelope> {
        // For botId "42" the path is "/v1/chatBot/42/reset"; a failing call or cast throws out of
        // the function instead of returning a failure.
        val envelope = FoulWordsFetcher.instance.executeCall(ApiClient2.api.resetChatBot(
            "/v1/chatBot/" + botId + "/reset",
            ChatBotResetReqData(model, password)
        )) as ChatBotResetEnvelope
        return Result.success(envelope)
    }
