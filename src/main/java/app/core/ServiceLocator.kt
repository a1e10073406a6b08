package app.core

/**
 * The app's graph of repositories (AppState) under the name that some screens use.
 */
object ServiceLocator {
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    /** The signed-in user's session: its live user and its guide flags. */
    fun userData(): UserSessionManager = AppState.authUser

    @JvmStatic
    fun tracker(): EventTracker = AppState.track

    fun payRepo(): BalanceLoader = AppState.payRepo

    fun ugcRepository(): UgcRepository = AppState.ugcRepo

    fun account(): AccountHost = AppState.account
}
