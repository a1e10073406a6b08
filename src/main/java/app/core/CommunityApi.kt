package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.CommunityAuthorDetailEnvelope
import dramero.world.android.network.datakt.CommunityCharacterDetailEnvelop
import dramero.world.android.network.datakt.CommunityCharactersEnvelope
import dramero.world.android.network.datakt.CommunityFollowEnvelope
import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope
import dramero.world.android.network.datakt.CommunityFollowingListEnvelope
import dramero.world.android.network.datakt.NotificationCenterData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The community endpoints: the following feed (/v1/feeds), a user's followers and following
 * (/v1/users/{id}/followers|following), a creator's chatbots (/v1/users/{id}/characters/ugc) and
 * the notification center (/v1/notifications), a character's details (/v1/characters/{id}/detail), a user's profile (/v1/users/{id}) and follow /
 * unfollow (/v1/relationship/{id}/follow|unfollow); the whole path is given by the caller.
 */
object CommunityApi : ApiCaller() {
    @JvmField
    val service: Service = RetrofitServiceFactory.create(Service::class.java)

    val apiCaller: CommunityApi get() = this

    suspend fun <T> call(request: Call<T>): T = executeCall(request)

    interface Service {
        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun feeds(@Url url: String): Call<CommunityFollowFeedEnvelope>

        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun relations(@Url url: String): Call<CommunityFollowingListEnvelope>

        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun notifications(@Url url: String): Call<NotificationCenterData>

        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun get(@Url url: String): Call<CommunityCharactersEnvelope>

        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun characterDetail(@Url url: String): Call<CommunityCharacterDetailEnvelop>

        @GET
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun author(@Url url: String): Call<CommunityAuthorDetailEnvelope>

        @POST
        @Headers("Base-Url:://core.", "Authorization:auth")
        fun relationship(@Url url: String): Call<CommunityFollowEnvelope>
    }
}
