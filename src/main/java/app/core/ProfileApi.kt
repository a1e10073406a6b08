package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.AuthUserEnvelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The signed-in user's profile (ProfileRepository): GET /v1/profile, and
 * /v1/profile?source=register|update with the profile as the body.
 */
interface ProfileApi {
    @GET
    @Headers("Base-Url:://account.", "Authorization:auth")
    fun fetch(@Url url: String): Call<AuthUserEnvelope>

    @POST
    @Headers("Base-Url:://account.", "Authorization:auth")
    fun send(@Url url: String, @Body user: AuthUser): Call<AuthUserEnvelope>
}
