package app.core

import kotlin.Result
import dramero.world.android.network.datakt.AuthUser

/**
 * Updates [user] through [ProfileRepository], hands the returned user to [session]
 * and returns it as a successful result.
 */
suspend fun saveAuthUser(
    user: AuthUser,
    session: UserSessionManager,
): Result<AuthUser> {
    // Exceptions from updateProfile propagate and are not returned as a failure; the session is
    // updated only on success.
    val updated = ProfileRepository.instance.updateProfile(user)
    session.updateAuthUser(updated)
    return Result.success(updated)
}
