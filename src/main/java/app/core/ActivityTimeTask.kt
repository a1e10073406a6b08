/*
 * Handles bookkeeping when an activity goes away. It creates or updates the shared session's last
 * time, schedules a StopTask when no activity is resumed, and logs the seconds since the last stop
 * for the named view. The pending stop is written under ActivitySession.lock. The session is saved
 * last, after all the updates.
 */
package app.core

import android.os.Bundle
import java.util.concurrent.TimeUnit

class ActivityTimeTask(val startTime: Long, val activityName: String) : Runnable {
  override fun run() {
    val timestamp = startTime
    val contextName = activityName
    // The first call with no session starts one at this timestamp; later calls only overwrite
    // lastTime.
    if (ActivitySession.session == null) {
      ActivitySession.session = SessionInfo(timestamp, null)
    }
    ActivitySession.session?.lastTime = timestamp
    val counter = ActivitySession.resumeCounter
    // With no resumed activity, StopTask runs after the session timeout in seconds, or after 60
    // when settings are missing.
    if (counter.get() <= 0) {
      val stopRunnable = StopTask(timestamp, contextName)
      synchronized(ActivitySession.lock) {
        val executor = ActivitySession.executor
        val appId = SdkContext.appId()
        val settings = AppSettingsCache.fetchSettings(appId)
        // Each run with no resumed activity overwrites pendingStop with a new future, and the
        // earlier future is not cancelled here.
        ActivitySession.pendingStop =
            executor.schedule(
                stopRunnable,
                (settings?.sessionTimeoutInSeconds ?: 60).toLong(),
                TimeUnit.SECONDS,
            )
      }
    }
    val lastStop = ActivitySession.lastStopTime
    // 上次记录的停止时间大于0时，计算距今的间隔秒数
    val elapsedTime = if (lastStop > 0) (timestamp - lastStop) / 1000 else 0L
    // 检查上下文及跟踪设置，满足条件时记录事件
    val context = SdkContext.applicationContext()
    val appId = SdkContext.appId()
    val settings =
        AppSettingsCache.getSettings(appId, false)
    // The gap uses integer division. With lastStop 10000 and timestamp 12500 it gives 2, so the
    // event is logged. A gap under 1000 ms gives 0 and is skipped, and so does a lastStop of 0.
    if (settings?.appEventsEnabled == true && elapsedTime > 0L) {
      val eventLogger = EventLogger(context, null)
      val params =
          Bundle(1).apply { putCharSequence("fb_aa_time_spent_view_name", contextName) }
      val duration = elapsedTime.toDouble()
      if (SdkContext.isLoggingEnabled() && !SafeCall.isSuppressed(eventLogger)) {
        try {
          eventLogger.logEvent(
              "fb_aa_time_spent_on_view",
              duration,
              params,
              false,
              ActivitySession.token(),
          )
        } catch (throwable: Throwable) {
          SafeCall.report(throwable, eventLogger)
        }
      }
    }
    ActivitySession.session?.save()
  }
}
