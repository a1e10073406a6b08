package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.AuthUserEnvelope

/**
 * Repository class for profile-related API calls.
 */
object ProfileRepository : ApiCaller() {
    val instance: ProfileRepository get() = this

    val profileApi: ProfileApi =
        RetrofitServiceFactory.create(ProfileApi::class.java)

    /**
     * Registers a new user profile with the server.
     * @param user The AuthUser object containing user details to register
     * @return The AuthUser returned by the server
     */
    public suspend fun registerProfile(user: AuthUser): AuthUser {
        // Register and update call the same send() on the same path and differ only in the source
        // query parameter.
        return executeCall(profileApi.send("/v1/profile?source=register", user))
            .let { envelope ->
                (envelope as AuthUserEnvelope).data!!
            }
    }

    public suspend fun fetchProfile(): AuthUser {
        return executeCall(profileApi.fetch("/v1/profile"))
            .let { envelope ->
                (envelope as AuthUserEnvelope).data!!
            }
    }

    public suspend fun updateProfile(user: AuthUser): AuthUser {
        return executeCall(profileApi.send(
            "/v1/profile?source=update",
            user
        )).let { envelope ->
            (envelope as AuthUserEnvelope).data!!
        }
    }
}
