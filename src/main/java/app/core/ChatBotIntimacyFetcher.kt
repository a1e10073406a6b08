package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyInfoEnvelop

/**
 * Loads the intimacy info of one chat bot and wraps it in a [Result].
 */
class ChatBotIntimacyFetcher(@JvmField val chatBotId: String) {
    /**
     * Always returns success. Any failure thrown by fetch propagates as an exception rather than a
     * failed Result.
     */
    suspend fun fetchIntimacy(): Result<ChatBotIntimacyInfoEnvelop> {
        val envelop: ChatBotIntimacyInfoEnvelop =
            FoulWordsFetcher.instance.executeCall(ApiClient2.api.buildGet("/v1/chatBot/" + chatBotId + "/intimacy"))
        return Result.success(envelop)
    }
}
