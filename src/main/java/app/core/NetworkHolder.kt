package app.core

import dramero.world.android.network.ApiCaller

/** The API caller and the upload service that AvatarUploadRepository sends pictures through. */
object NetworkHolder {
    private val apiCaller = ApiCaller()
    private val uploadApi: UploadApi by lazy { RetrofitServiceFactory.create(UploadApi::class.java) }

    @JvmStatic
    fun getApiCaller(): ApiCaller = apiCaller

    @JvmStatic
    fun getUploadApi(): UploadApi = uploadApi
}
