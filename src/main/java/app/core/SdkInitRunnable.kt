package app.core

/**
 * Runs ShareHelper's cookie-consent update and marks it initialized, skipping all of it when
 * CrashGuard has disabled ShareHelper; any throwable, including one from fetching advertising
 * info, goes to CrashGuard.handle.
 */
object SdkInitRunnable : Runnable {
    override fun run() {
        if (!CrashGuard.isDisabled(ShareHelper::class.java)) {
            try {
                val context = AppContextHolder.getContext()
                val adsInfo = AdvertisingIdProvider.fetch(context)
                // Runs unless ad tracking is known to be limited
                if (!(adsInfo != null && adsInfo.limitAdTracking)) {
                    ShareHelper.updateCookieConsent()
                    ShareHelper.initialized = true
                }
            } catch (e: Throwable) {
                CrashGuard.handle(e, ShareHelper::class.java)
            }
        }
    }
}
