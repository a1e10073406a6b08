/*
 * Failed Result carrying a throwable and a showToast flag that defaults to false.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep
import app.core.AppLogger

@Keep
data class Failure<T>(val t: Throwable, val showToast: Boolean = false) : Result<T>() {
    /**
     * Runs for every instance, copy() included, so each one logs a warning.
     */
    init {
        AppLogger.warnThrowable(t)
    }

    override fun toString() = "Failure(t=$t, showToast=$showToast)"
}
