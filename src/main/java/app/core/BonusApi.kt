/*
 * Retrofit declarations of the bonus endpoints. Each method returns a Call that its caller must
 * execute or enqueue, and every method sends the same Base-Url and Authorization header pair.
 */
package app.core

import dramero.world.android.network.datakt.BonusStatusEnvelop
import dramero.world.android.network.datakt.CheckInInfo
import dramero.world.android.network.datakt.DailBonusEnvelop
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The bonus endpoints (BonusRepository): which bonuses are open, the daily bonus and check-in.
 */
interface BonusApi {
    @GET("/v1/bonus/status")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun bonusStatus(): Call<BonusStatusEnvelop>

    /**
     * The daily bonus post and the check-in post take the same CheckInInfo body and answer with
     * the same envelope type.
     */
    @POST("/v1/bonus/daily")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun dailBonus(@Body body: CheckInInfo): Call<DailBonusEnvelop>

    @POST("/v1/bonus/checkIn")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun checkInBonus(@Body body: CheckInInfo): Call<DailBonusEnvelop>
}
