package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs suspending work in the background, in the app's scope.
 */
object AsyncExecutor {
    @JvmStatic
    fun launch(block: suspend () -> Unit): Job = AppScope.INSTANCE.launch(Dispatchers.IO) { block() }

    /**
     * Runs suspending work on the main thread in the app's scope (the calls it makes suspend
     * instead of blocking); an exception that it throws goes to onError there.
     */
    @JvmStatic
    fun launchWithErrorHandler(block: suspend () -> Unit, onError: (Exception) -> Unit): Job =
        AppScope.INSTANCE.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
}
