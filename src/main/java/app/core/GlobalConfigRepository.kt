package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.Cfgs
import dramero.world.android.network.datakt.CfgsData
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * The app's global config from the server (GET /v1/cfgs).
 */
class GlobalConfigRepository private constructor() : ApiCaller() {
    interface ConfigApi {
        @GET
        @Headers("Base-Url:://core.", "Authorization:basic")
        fun cfgs(@Url url: String): Call<Cfgs>
    }

    private val api: ConfigApi = RetrofitServiceFactory.create(ConfigApi::class.java)

    /**
     * Blocks the calling (worker) thread until the config arrives; throws on failure.
     */
    fun fetchConfig(): CfgsData? = runBlocking { executeCall(api.cfgs("/v1/cfgs")).data }

    companion object {
        private val shared by lazy { GlobalConfigRepository() }

        @JvmStatic
        fun getInstance(): GlobalConfigRepository = shared
    }
}
