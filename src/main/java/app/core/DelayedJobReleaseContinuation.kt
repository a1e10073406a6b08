package app.core

import kotlinx.coroutines.delay

/**
 * Waits for the timeout, then cancels the running job unless the live data is initialized.
 */
suspend fun LiveDataBuilder2<*>.releaseDelayedJob() {
    // The job is only cancelled if the live data still has no value when the timeout ends.
    delay(timeoutMillis)
    if (!liveData.isInitialized) {
        job?.cancel()
        job = null
    }
}
