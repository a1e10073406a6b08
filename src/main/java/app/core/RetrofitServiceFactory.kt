package app.core

import dramero.world.android.network.ApiCaller
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the API service interfaces (CharacterApi.CharacterService, AuthApi…): their calls go
 * through HttpClientConfigurer's client to the API host, bodies are read and written by Gson and
 * the callbacks run on the main thread.
 */
object RetrofitServiceFactory {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiCaller.apiBaseUrl() + "/")
            .client(HttpClientConfigurer.client)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks on the main thread, as Retrofit sets it up on Android (on the JVM it
            // would run them on OkHttp's threads)
            .callbackExecutor(MainThreadPoster::post)
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
