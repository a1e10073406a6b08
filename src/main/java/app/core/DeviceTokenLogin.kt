/*
 * Signs in with a device-token request built from the current device info, and stores the returned
 * user as the auth user. It then calls onDone, so onDone is skipped if signInAlt throws.
 */
package app.core

import dramero.world.android.network.datakt.LoginSignInData

internal class DeviceTokenLogin(
    private val owner: AccountHost,
    private val onDone: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val data = LoginSignInData()
        data.authType = "deviceToken"
        data.device = AppState.device.info("")
        val user = SessionRepo.instance.signInAlt(data)
        AppState.authUser.updateAuthUser(user)
        onDone()
    }
}
