package app.core

import dramero.world.android.network.datakt.AuthStatus
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.LoginAuthData

/**
 * The signed-in account: the auth data that sign-in stored (SessionRepo.authPrefs), with its user
 * and session. Screens know the account's id under several names.
 */
class AccountHost(private val repo: AppState) {
    /** Each change of the signed-in user: a new user after sign-in or an update, null after logout. */
    @JvmField
    val changes = Subject<AuthUser?>()

    /** Account events that screens react to, such as a reset before a new sign-in. */
    @JvmField
    val events = MutableState<Unit>()

    val loginAuth: AuthDataPrefs
        get() = SessionRepo.authPrefs

    private fun auth(): LoginAuthData? = loginAuth.get() as LoginAuthData?

    fun session(): LoginAuthData? = auth()

    fun isLoggedIn(): Boolean = auth() != null

    val userId: String?
        get() = auth()?.user?.userId

    fun userId(): String? = userId

    fun currentUserId(): String? = userId

    fun accountId(): String? = userId

    fun getId(): String? = userId

    fun currentUid(): String? = userId

    fun f(): String? = userId

    /**
     * The account's id, or the device's anonymous id while nobody is signed in.
     */
    fun getCUR_ANONY_MOUS_ID(): String = userId ?: AppHelper.newInstance().getUuid()

    val sessionId: String
        get() = auth()?.sessionId ?: ""

    val currentUser: AuthUser?
        get() = auth()?.user

    fun currentUser(): AuthUser? = currentUser

    val authUser: AuthUser?
        get() = currentUser

    /** Whether the signed-in user's profile is still to be filled in (status toFill), as on a first login. */
    fun isFirstLogin(): Boolean = currentUser?.status == AuthStatus.TO_FILL.value

    /**
     * Keeps the new user in the stored auth data; without stored auth data there is no account to
     * save it in.
     */
    fun saveUser(user: AuthUser?) {
        val auth = auth() ?: return
        auth.user = user
        loginAuth.set(auth)
        changes.emit(user)
    }

    fun logout() {
        loginAuth.set(null)
        changes.emit(null)
    }

    fun clear() = logout()
}
