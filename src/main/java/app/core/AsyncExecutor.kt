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
}
