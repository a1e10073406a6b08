package app.core

import dramero.world.android.network.data.UploadImageEnvelope
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** File upload (AvatarUploadRepository): POST /v1/upload?source=… with the file as a multipart part. */
interface UploadApi {
    @Multipart
    @POST
    @Headers("Base-Url:://asset.", "Authorization:auth")
    fun upload(@Url url: String, @Part file: MultipartBody.Part): Call<UploadImageEnvelope>
}
