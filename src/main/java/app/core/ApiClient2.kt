package app.core

/**
 * The chat-bot service (ChatBotApi) and the story service (PlayApi) in one; the chat screens'
 * call sites know it under three names.
 */
object ApiClient2 : ChatBotApi by ChatBotApi.requestBuilder,
    PlayApi by RetrofitServiceFactory.create(PlayApi::class.java) {
    val api: ApiClient2 get() = this
    val service: ApiClient2 get() = this
    val client: ApiClient2 get() = this
}
