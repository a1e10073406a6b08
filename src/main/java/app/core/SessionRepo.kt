/*
 * Singleton repository for sign-in state. Both sign-in calls send the LoginSignInData to
 * /v1/session, store the returned auth data and auth type in preferences, reset the swipe-card
 * preferences and return the user. Login status, session id and user id are all read from the
 * stored auth data. getGrantType maps the stored auth type to a short code.
 */
package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.data.SignInGrantType
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.LoginAuthData
import dramero.world.android.network.datakt.LoginAuthEnvelope
import dramero.world.android.network.datakt.LoginSignInData

object SessionRepo : ApiCaller() {
    val instance: SessionRepo get() = this
    val api: AuthApi = RetrofitServiceFactory.create(AuthApi::class.java)
    val authPrefs = AuthDataPrefs()
    val grantTypeStore = StringPreference("putongSignInGrantType", "unknown")
    /**
     * Its default is true when auth data is already stored at the moment this object is created.
     */
    val meStored = BooleanPreference("putongMeStored", authPrefs.get() != null)

    suspend fun signIn(s: LoginSignInData): AuthUser? {
        // The response must be an LoginAuthEnvelope or the cast throws. Its data goes to authPrefs
        // even when null, in which case null is returned.
        val envelope = executeCall(api.standardSignIn(
            "/v1/session",  s)) as LoginAuthEnvelope
        val authData = envelope.data
        authPrefs.set(authData)
        grantTypeStore.set(s.authType)
        SwipeCardPrefs.resetSwipeCardPrefs()
        return authData?.user
    }

    suspend fun signInAlt(s: LoginSignInData): AuthUser? {
        // Only the API call differs from signIn; the storing steps and their order are the same.
        val envelope = executeCall(api.alternateSignIn(
            "/v1/session", s)) as LoginAuthEnvelope
        val authData = envelope.data
        authPrefs.set(authData)
        grantTypeStore.set(s.authType)
        SwipeCardPrefs.resetSwipeCardPrefs()
        return authData?.user
    }

    fun getGrantType(): String {
        if (grantTypeStore.get() != null) {
            val grantType = grantTypeStore.get() as String
            // password and confirmation_code both give "m", and facebook gives "fb". Any other
            // stored value is returned as is, and with nothing stored the result is "unknown".
            if (SignInGrantType.password.toString() != grantType &&
                SignInGrantType.confirmation_code.toString() != grantType) {
                if (SignInGrantType.facebook.toString() == grantType) {
                    return "fb"
                }
                return grantType
            } else {
                return "m"
            }
        } else {
            return "unknown"
        }
    }

    val isLoggedIn: Boolean
        get() = authPrefs.get() != null

    /**
     * Empty both when logged out and when the stored data has no sessionId.
     */
    val sessionId2: String
        get() = if (authPrefs.get() == null) {
            ""
        } else {
            (authPrefs.get() as LoginAuthData).sessionId ?: ""
        }

    /**
     * Null when logged out or when the stored data has no user.
     */
    fun getUserId(): String? {
        return if (authPrefs.get() == null) {
            null
        } else {
            (authPrefs.get() as LoginAuthData).user?.userId
        }
    }

    init {
        // Created only for its side effect; the stored login state is read once at start-up.
        BooleanPreference("picture_drag_dismiss_burn", false)
        isLoggedIn
    }
}
