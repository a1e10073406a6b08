package app.core

import dramero.world.android.network.datakt.ShareBonusEnvelop
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The share bonus (ShareBonusRepository): POST records a share, GET reads the status.
 */
interface ShareBonusApi {
    @POST("/v1/bonus/share")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun primaryRequest(): Call<ShareBonusEnvelop>

    @GET("/v1/bonus/share")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun secondaryRequest(): Call<ShareBonusEnvelop>
}
