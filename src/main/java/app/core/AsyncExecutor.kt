package app.core

import kotlinx.coroutines.CancellationException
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
     * Runs the work on the main thread (its network calls suspend without blocking it), so both it
     * and onError may touch views and LiveData; an exception thrown by the work goes to onError.
     */
    @JvmStatic
    fun launchWithErrorHandler(block: suspend () -> Unit, onError: (Exception) -> Unit): Job =
        AppScope.INSTANCE.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
}
