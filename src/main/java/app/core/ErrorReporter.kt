package app.core

import android.util.Log
import dramero.world.android.network.ApiException

/**
 * Reports errors that are caught and not shown, and tells API errors apart by code.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable?) {
        Log.w("ErrorReporter", "caught error", error)
    }

    /**
     * True when the error is an API error with this code (the server's code, or the HTTP status).
     */
    @JvmStatic
    fun hasCode(error: Throwable?, code: Int): Boolean = error is ApiException && error.code == code
}
