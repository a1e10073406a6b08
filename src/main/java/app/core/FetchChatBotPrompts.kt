/*
 * Fetches a chat bot's prompts from a path built from botId and returns them as a successful
 * Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotPromptEnvelop

suspend fun fetchChatBotPrompts(
    botId: String,
): Result<ChatBotPromptEnvelop> = Result.success(
    ChatApiHolder.executor.executeCall(
        ApiClient2.service.prompts("/v1/chatBot/$botId/prompts")
    ) as ChatBotPromptEnvelop
)
