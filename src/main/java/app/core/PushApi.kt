package app.core

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * The push messages the server holds for the signed-in user that have not reached the app
 * (PushMessageCoordinator.refreshIfDue).
 */
interface PushApi {
    @GET("/v1/pushMessages")
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun pushMessages(): Call<ResponseBody>
}
