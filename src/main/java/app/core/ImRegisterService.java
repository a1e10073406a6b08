package app.core;

import dramero.world.android.network.datakt.ImRegisterEnvelope;

/**
 * Request for IM registration. The headers name the base URL and the authorization to apply.
 */
public interface ImRegisterService {
    @ApiHeaders({"Base-Url:://core.", "Authorization:auth"})
    @ApiPath("/v1/im/registerIM")
    ApiRequest<ImRegisterEnvelope> registerIm();
}
