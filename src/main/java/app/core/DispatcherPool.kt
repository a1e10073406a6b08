/*
 * Gives Dispatchers.IO as the context for background coroutine work.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object DispatcherPool {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
