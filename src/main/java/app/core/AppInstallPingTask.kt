/*
 * Logs a mobile-app-install event at most once per app id: run reads a per-app timestamp from
 * shared preferences, logs only when it is 0, then stores the current time. Everything is skipped
 * while CrashShield marks AttributionTracker as suppressed, and any throwable goes to
 * CrashShield.report.
 */
package app.core

import android.content.Context

internal class AppInstallPingTask(
    private val context: Context,
    private val applicationId: String,
) : Runnable {

    companion object {
        private val prefsName = "com.facebook.sdk.attributionTracking"
    }

    override fun run() {
        val context = this.context
        val prefsName = prefsName
        val appId = applicationId
        if (!CrashShield.isSuppressed(AttributionTracker::class.java)) {
            try {
                val sharedPreferences = context.getSharedPreferences(prefsName, 0)
                val installEnabledKey = appId + "pingForOnDevice"
                val lastPing = sharedPreferences.getLong(installEnabledKey, 0L)
                if (lastPing == 0L) {
                    InstallEventLogger.getInstance().logEvent(
                        InstallEventType.MOBILE_APP_INSTALL,
                        appId,
                        emptyList(),
                    )

                    // The time is written only after logEvent returns, so if logging throws, the
                    // key stays 0 and a later run logs again.
                    val edit = sharedPreferences.edit()
                    edit.putLong(installEnabledKey, System.currentTimeMillis())
                    edit.apply()
                }
            } catch (e: Throwable) {
                CrashShield.report(e, AttributionTracker::class.java)
            }
        }
    }
}
