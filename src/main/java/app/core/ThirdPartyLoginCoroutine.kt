/*
 * Signs in with an oauth open id, an access token and the device info, stores the returned user as
 * the current auth user, then calls onSuccess.
 */
package app.core

import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.network.datakt.ThirdAuthData

class ThirdPartyLoginCoroutine(
    private val openId: String,
    private val accessToken: String,
    private val host: AccountHost,
    private val onSuccess: () -> Unit
) {

    // 三方登录：以 oauth 方式登录，保存返回的用户后回调
    suspend fun run() {
        // 构造登录请求
        val data = LoginSignInData().apply {
            authType = "oauth"
            oauth = ThirdAuthData(openId, "", accessToken)

            // 设备信息
            device = AppState.device.info("")
        }
        // If signIn throws, neither the user update nor onSuccess runs.
        val authUser = SessionRepo.instance.signIn(data)
        AppState.authUser.updateAuthUser(authUser)

        onSuccess()
    }
}
