package app.core

/**
 * The Facebook SDK's user data store write (inlined), which shared the class DeferredTask as its
 * kind 0: second is stored as a string preference under key first. Nothing in the app starts it.
 */
class DeferredTaskInternals(val first: Any, val second: Any) : Runnable {
    override fun run() {
        val key = first as String
        val value = second as String
        // Skipped while CrashGuard has UserDataPrefs disabled.
        if (!CrashGuard.isDisabled(UserDataPrefs::class.java)) {
            try {
                // Prefs load lazily before the first write; failures go to CrashGuard instead
                // of escaping run.
                if (!UserDataPrefs.initialized.get()) {
                    UserDataPrefs.load()
                }
                UserDataPrefs.sharedPreferences.edit().putString(key, value).apply()
            } catch (e: Throwable) {
                CrashGuard.report(e, UserDataPrefs::class.java)
            }
        }
    }
}
