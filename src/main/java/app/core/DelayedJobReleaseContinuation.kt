package app.core

import kotlinx.coroutines.delay

/**
 * Waits for the timeout, then cancels the running job unless the live data has active observers.
 */
suspend fun LiveDataBuilder2<*>.releaseDelayedJob() {
    // The job is only cancelled if the live data has no active observers when the timeout ends.
    delay(timeoutMillis)
    if (!liveData.hasActiveObservers()) {
        job?.cancel()
        job = null
    }
}
