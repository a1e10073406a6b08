/*
 * On each shake, checks the session for appId through AppIdSessionManager only when the config's
 * feature flag and SetupSettings' setup flag are both on, and skips any component that CrashGuard
 * reports as crashing.
 */
package app.core

class AppIdInitTask(
    val config: AppSettings?,
    val appId: String,
) : ShakeDetector.OnShakeListener {

    override fun onShake() {
        if (CrashGuard.isCrashing(AppIdSessionManager::class.java)) return
        try {
            var setupEnabled = false
            val featureEnabled = config != null && config.featureEnabled
            // A SetupSettings failure is reported under its own class and leaves setupEnabled
            // false, so the session check is skipped.
            if (!CrashGuard.isCrashing(SetupSettings::class.java)) {
                try {
                    SetupSettings.initializeIfNeeded()
                    setupEnabled = SetupSettings.setupFlag.isEnabled()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, SetupSettings::class.java)
                }
            }
            if (featureEnabled && setupEnabled) {
                AppIdSessionManager.checkSession(appId)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AppIdSessionManager::class.java)
        }
    }
}
