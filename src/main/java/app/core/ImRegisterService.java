/*
 * Retrofit declaration of an authorized POST to /v1/im/registerIM with no body, returning an
 * ImRegisterEnvelope.
 */
package app.core;

import dramero.world.android.network.datakt.ImRegisterEnvelope;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ImRegisterService {
    @Headers({"Base-Url:://core.", "Authorization:auth"})
    @POST("/v1/im/registerIM")
    Call<ImRegisterEnvelope> registerIm();
}
