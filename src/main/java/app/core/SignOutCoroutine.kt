/*
 * Sends a sign-out request with the stored device identifier, or an empty string if none, then
 * runs onComplete.
 */
package app.core

import dramero.world.android.network.datakt.LoginAuthData
import dramero.world.android.network.datakt.SignOutData

internal suspend fun signOut(onComplete: () -> Unit) {
    SessionRepo.instance.executeCall(
        SessionRepo.api.buildRequest(
            "/v1/session",
            SignOutData((SessionRepo.authPrefs.get() as LoginAuthData?)?.deviceIdentifier ?: "")
        )
    )
    onComplete.invoke()
}
