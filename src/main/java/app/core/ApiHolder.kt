package app.core

import dramero.world.android.network.ApiCaller

/**
 * The API caller and the community service (CommunityApi) that the community and UGC screens
 * share; their call sites know each under several names.
 */
object ApiHolder {
    @JvmField
    val caller = ApiCaller()
    val apiCaller: ApiCaller get() = caller
    val client: ApiCaller get() = caller
    val executor: ApiCaller get() = caller

    @JvmStatic
    val service: CommunityApi by lazy { RetrofitServiceFactory.create(CommunityApi::class.java) }
    val api: CommunityApi get() = service
    val requests: CommunityApi get() = service
    val requestBuilder: CommunityApi get() = service
    val feedService: CommunityApi get() = service
}
