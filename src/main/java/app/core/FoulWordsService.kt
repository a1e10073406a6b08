package app.core

import dramero.world.android.network.datakt.FoulWords
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * The words that user text is checked against (FoulWordsFetcher).
 */
interface FoulWordsService {
    @GET("/v1/foulWords")
    @Headers("Base-Url:://asset.", "Authorization:auth")
    fun foulWordsRequest(): Call<FoulWords>
}
