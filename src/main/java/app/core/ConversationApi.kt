package app.core

import dramero.world.android.network.datakt.ConversationDeleteEnvelop
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The conversation list (ConversationRepository): /v1/plays?offset&limit and
 * /v1/plays/{playId}/delete, the whole path given by the caller.
 */
interface ConversationApi {
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun get(@Url url: String): Call<ConversationScenesEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String): Call<ConversationDeleteEnvelop>
}
