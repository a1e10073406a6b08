/*
 * On exit it only tracks an app-exit view. On enter it tracks an app-enter view and then, if the
 * stored day zero is not negative, checks retention at most once per server-time day. The check
 * measures how many days the next midnight lies past day zero's next midnight and tracks the day-1
 * retention view when that count is exactly one.
 */
package app.core

import dramero.world.android.network.ApiCaller
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Sends the "app_enter" and "app_exit" events and the day-1 retention event.
 */
object RetentionReporter : (Boolean) -> Unit {
    override fun invoke(enter: Boolean) {
        if (enter) {
            AppState.tracker().trackPageViewByName("app_enter")
            if (AppConstants.retentionDay0Store.get() >= 0) {
                val serverNow = ApiCaller.now()
                // Setting HOUR_OF_DAY to 24 rolls over to 00:00 of the following day in the
                // default time zone, so any time on day N becomes the start of day N+1.
                val logDay = Calendar.getInstance().apply {
                    timeInMillis = serverNow
                    set(Calendar.HOUR_OF_DAY, 24)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // lastRetentionStore holds the last computed next midnight, so the check runs
                // again only after that midnight has passed.
                if (AppConstants.lastRetentionStore.get() < serverNow) {
                    val day0 = Calendar.getInstance().apply {
                        timeInMillis = AppConstants.retentionDay0Store.get()
                        set(Calendar.HOUR_OF_DAY, 24)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Example: day zero on day N and now on day N+1 give midnights one day apart,
                    // so beforeDay is 1; the same day gives equal values and -1.
                    val beforeDay = if (day0.timeInMillis < logDay.timeInMillis) {
                        TimeUnit.MILLISECONDS.toDays(logDay.timeInMillis - day0.timeInMillis).toInt()
                    } else {
                        -1
                    }

                    ImageCodecUtils.logInfo("MMTrackHelper", "report day retention:$beforeDay")
                    if (beforeDay == 1) {
                        AppState.tracker().trackPageViewByName("Day1_retention")
                    }
                    AppConstants.lastRetentionStore.set(logDay.timeInMillis)
                }
            }
        } else {
            AppState.tracker().trackPageViewByName("app_exit")
        }
    }
}
