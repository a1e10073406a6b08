package app.core

import com.google.gson.JsonObject
import dramero.world.android.network.datakt.AchievementTaskEnvelop
import dramero.world.android.network.datakt.Envelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/** The Me tab's tasks (MeowTaskRepositoryImp): GET /v1/tasks, and POST /v1/tasks/progress to claim a reward. */
interface MeowTaskApi {
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun tasks(@Url url: String): Call<AchievementTaskEnvelop>

    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun submitProgress(@Url url: String, @Body body: JsonObject): Call<Envelope>
}
