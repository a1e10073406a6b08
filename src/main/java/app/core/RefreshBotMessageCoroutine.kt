package app.core

import dramero.world.android.network.datakt.RefreshBotMessageEnvelop

/**
 * Suspending function to refresh a bot message.
 *
 * Sends the refresh request for one message of a chat bot.
 *
 * @param characterId The id of the chat bot used in the request path.
 * @param messageId The id of the message to refresh.
 * @return The [RefreshBotMessageEnvelop] wrapped in a successful [Result]; failures are thrown.
 */
suspend fun refreshBotMessage(
    characterId: String,
    messageId: Long,
): Result<RefreshBotMessageEnvelop> {
    // Ids go into the path as they are: characterId "c1", messageId 5 gives
    // /v1/chatBot/c1/messages/5/refresh.
    val req = ChatBotApi
        .requestBuilder.buildRequest("/v1/chatBot/$characterId/messages/$messageId/refresh")
    val x = ChatApiHolder.executor.executeCall(req) as RefreshBotMessageEnvelop
    return Result.success(x)
}
