package app.core

import android.util.Log

/**
 * A report of an error of the kind given, sent to the app's log.
 */
class FeatureReporter(private val error: Throwable?, private val kind: Kind) {
    enum class Kind { CrashShield }

    fun send() {
        Log.w("FeatureReporter", "report $kind", error)
    }

    /** A sent report is only logged and nothing of it is kept, so there is nothing to drop. */
    fun clear() = Unit
}
