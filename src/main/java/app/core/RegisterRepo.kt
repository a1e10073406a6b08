package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.RegisterInfo

/**
 * Registers the signed-in user with the IM service (/v1/im/registerIM): the answer names the IM
 * user id and the token that the IM client signs in with.
 */
class RegisterRepo : ApiCaller() {
    private val service: ImRegisterService = RetrofitServiceFactory.create(ImRegisterService::class.java)

    suspend fun loadRegisterInfo(): RegisterInfo = executeCall(service.registerIm()).data!!

    companion object {
        val instance: RegisterRepo by lazy { RegisterRepo() }
    }
}
