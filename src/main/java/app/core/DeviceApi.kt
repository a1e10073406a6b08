package app.core

import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.Envelope
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Reports this device (DeviceRepository): the answer's data.devices holds it with its id.
 */
interface DeviceApi {
    @POST("/v1/devices")
    @Headers("Base-Url:://account.", "Authorization:auth")
    fun reportDevice(@Body device: Device?): Call<Envelope>
}
