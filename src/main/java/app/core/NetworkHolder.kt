package app.core

import dramero.world.android.network.ApiCaller

/** The API caller and the upload service that AvatarUploadRepository sends pictures through. */
object NetworkHolder {
    private val caller = ApiCaller()
    private val upload: UploadApi by lazy { RetrofitServiceFactory.create(UploadApi::class.java) }

    @JvmStatic
    fun getApiCaller(): ApiCaller = caller

    @JvmStatic
    fun getUploadApi(): UploadApi = upload
}
