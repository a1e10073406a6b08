package app.core

import android.os.SystemClock

/**
 * Monotonic time for debouncing: it does not jump when the wall clock is changed.
 */
object SessionClock {
    @JvmStatic
    fun now(): Long = SystemClock.elapsedRealtime()
}
