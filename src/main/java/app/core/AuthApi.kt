/*
 * Declares Retrofit calls whose full url the caller passes (@Url), each returning an unexecuted
 * Call. Every call carries the same Base-Url header, while the Authorization header holds only a
 * scheme word: basic on the two sign-ins, auth on sign-out and the profile read.
 */
package app.core

import dramero.world.android.network.datakt.AuthUserEnvelope
import dramero.world.android.network.datakt.Envelope
import dramero.world.android.network.datakt.LoginAuthEnvelope
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.network.datakt.SignOutData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The session endpoints (SessionRepo): sign in and out at /v1/session, the signed-in profile.
 */
interface AuthApi {

    /**
     * Both sign-ins send the same body and read the same envelope; only the url passed in tells
     * them apart.
     */
    @POST
    @Headers("Base-Url:://account.", "Authorization:basic")
    fun standardSignIn(@Url url: String, @Body data: LoginSignInData): Call<LoginAuthEnvelope>

    @POST
    @Headers("Base-Url:://account.", "Authorization:basic")
    fun alternateSignIn(@Url url: String, @Body data: LoginSignInData): Call<LoginAuthEnvelope>

    /**
     * Sign-out reads back only the plain Envelope.
     */
    @POST
    @Headers("Base-Url:://account.", "Authorization:auth")
    fun buildRequest(@Url url: String, @Body data: SignOutData): Call<Envelope>

    @GET
    @Headers("Base-Url:://account.", "Authorization:auth")
    fun request(@Url url: String): Call<AuthUserEnvelope>
}
