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

    /** Supplies the installed app's version. */
    val supplier: java.util.function.Supplier<InstalledVersion> = java.util.function.Supplier { InstalledVersion }

    object InstalledVersion {
        /** The installed package's version code, from the package manager. */
        @Suppress("DEPRECATION")
        fun versionCode(): Long =
            AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionCode.toLong()
    }
}
