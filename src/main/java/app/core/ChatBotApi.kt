/*
 * Declares the Retrofit calls for a chat bot's messages, prompts, message classifying, gifts,
 * intimacy, reset and dates. Each method takes the full request path through @Url and returns an
 * unstarted Call that the caller executes or enqueues. One instance is built lazily in the
 * companion and shared by every caller.
 */
package app.core

import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import dramero.world.android.network.datakt.BotChatRequestIntoPlotData
import dramero.world.android.network.datakt.ChatBotIntimacyInfoEnvelop
import dramero.world.android.network.datakt.ChatBotMessagesEnvelope
import dramero.world.android.network.datakt.ChatBotMsgClassifyEnvelop
import dramero.world.android.network.datakt.ChatBotPostMessageEnvelope
import dramero.world.android.network.datakt.ChatBotPromptEnvelop
import dramero.world.android.network.datakt.ChatBotResetEnvelope
import dramero.world.android.network.datakt.ChatBotResetReqData
import dramero.world.android.network.datakt.ChatBotSendGiftEnvelop
import dramero.world.android.network.datakt.ChatBotSendGiftRequestData
import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.RefreshBotMessageEnvelop
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.network.datakt.UnlockBotMessageEnvelop
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The chat-bot endpoints (/v1/chatBot/{id}/...) and the bot's dates (/v1/newPlot/...), the whole
 * path given by the caller.
 */
interface ChatBotApi {
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun botMessages(@Url url: String): Call<ChatBotMessagesEnvelope>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun sendMessage(@Url url: String, @Body message: ChatMessage): Call<ChatBotPostMessageEnvelope>

    /**
     * Three overloads named post differ only by body type. Kotlin picks the overload from the
     * argument's static type, so an UnlockBotMessageData goes here, while a gift or date request
     * goes to one of the other two.
     */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body data: UnlockBotMessageData): Call<UnlockBotMessageEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun buildRequest(@Url url: String): Call<RefreshBotMessageEnvelop>

    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun prompts(@Url url: String): Call<ChatBotPromptEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun classify(@Url url: String, @Body message: ChatMessage): Call<ChatBotMsgClassifyEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body data: ChatBotSendGiftRequestData): Call<ChatBotSendGiftEnvelop>

    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun buildGet(@Url url: String): Call<ChatBotIntimacyInfoEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun resetChatBot(@Url url: String, @Body data: ChatBotResetReqData): Call<ChatBotResetEnvelope>

    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun get(@Url url: String): Call<BotChatPlotListEnvelope>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body data: BotChatRequestIntoPlotData): Call<ChatIntoPlotDetailEnvelope>

    companion object {
        // Created once, on first read, by Kotlin's default synchronized lazy, so concurrent first
        // reads still share one instance.
        @JvmStatic
        val requestBuilder: ChatBotApi by lazy { RetrofitServiceFactory.create(ChatBotApi::class.java) }
    }
}
