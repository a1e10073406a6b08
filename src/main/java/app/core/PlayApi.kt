package app.core

import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatRequestIntoPlotData
import dramero.world.android.network.datakt.ChatScenesEnvelop
import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.network.datakt.UnLockBotSceneData
import dramero.world.android.network.datakt.UnLockSceneData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The story endpoints (/v1/play/..., /v1/plot/..., a bot's date at /v1/newPlot/{userId}/{plotId});
 * the whole path is given by the caller.
 */
interface PlayApi {
    /** /v1/play/{playId}/scenes?select&limit */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun getScenes(@Url url: String): Call<ChatScenesEnvelop>

    /** /v1/play/{playId}/scene/{sceneToken} with the choice and how it is paid */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun requestNextScene(@Url url: String, @Body data: UnLockSceneData): Call<NextSceneEnvelope>

    /** /v1/plot/detail?playId */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun plotDetail(@Url url: String): Call<ChatPlotDetailEnvelope>

    /** /v1/plot/into */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body data: ChatRequestIntoPlotData): Call<ChatIntoPlotDetailEnvelope>

    /** /v1/newPlot/{userId}/{plotId} */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body data: UnLockBotSceneData): Call<ChatIntoPlotDetailEnvelope>

    /** /v1/plot/{plotId}/{sceneToken}: a story date's next node, with the choice made */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun unlockScene(@Url url: String, @Body data: UnLockSceneData): Call<ChatIntoPlotDetailEnvelope>
}
