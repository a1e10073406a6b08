package app.core

import dramero.world.android.network.datakt.ChatBotPlotDetailEnvelope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/** The detail of a bot's date: /v1/newPlot/detail?plotId, the whole path given by the caller. */
interface PlotApi {
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun get(@Url url: String): Call<ChatBotPlotDetailEnvelope>

    companion object {
        @JvmStatic
        val requestFactory: PlotApi by lazy { RetrofitServiceFactory.create(PlotApi::class.java) }
    }
}
