/*
 * Runnable that updates the shared session in ActivityTracker for an activity event at a given
 * timestamp. It starts a session if none exists, replaces it after a gap longer than the timeout,
 * and counts shorter gaps as interruptions. It then stamps the last-active time and persists the
 * session.
 */
package app.core

import android.content.Context

class AppSessionUpdater(
    val timestamp: Long,
    val activityName: String,
    val appContext: Context) : Runnable {



    override fun run() {
        val lastActiveTime: Long?
        val session: SessionState? = ActivityTracker.currentSession
        lastActiveTime = if (session == null) null else session.lastActiveTime
        // With no current session, a new one starts at timestamp and an activate event is logged.
        // A session whose lastActiveTime is null skips the gap checks.
        if (ActivityTracker.currentSession == null) {
            ActivityTracker.currentSession = SessionState(timestamp, null)
            SessionEventLogger.logActivate(activityName, ActivityTracker.appId, appContext)
        } else if (lastActiveTime != null) {
            val interval: Long = timestamp - lastActiveTime
            val settings = AppSettingsCache.getSettings(SdkContext.getAppId())
            // Limit is the session timeout in seconds, 60 without settings: a 90 s gap at the
            // default logs deactivate then activate.
            if (interval > (settings?.sessionTimeoutInSeconds ?: 60) * 1000) {
                SessionEventLogger.logDeactivate(activityName, ActivityTracker.currentSession, ActivityTracker.appId)
                SessionEventLogger.logActivate(activityName, ActivityTracker.appId, appContext)
                ActivityTracker.currentSession = SessionState(timestamp, null)
            } else if (interval > 1000) {
                val current: SessionState? = ActivityTracker.currentSession
                if (current != null) {
                    current.interruptionCount++
                }
            }
        }
        // Runs on every path, so the next event measures its gap from this timestamp.
        val updatedSession: SessionState? = ActivityTracker.currentSession
        if (updatedSession != null) {
            updatedSession.lastActiveTime = timestamp
        }
        val afterSession: SessionState? = ActivityTracker.currentSession
        if (afterSession != null) {
            afterSession.persist()
        }
    }


}
