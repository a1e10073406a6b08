package app.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Where the app's background work runs.
 */
object AppDispatchers {
    @JvmField
    val io: CoroutineContext = Dispatchers.IO

    @JvmField
    val worker: CoroutineContext = Dispatchers.Default

    @JvmField
    val background: CoroutineContext = Dispatchers.IO

    /** Runs work at once in the caller's thread (the queued dispatcher's hand-off). */
    @JvmField
    val unconfined: CoroutineContext = Dispatchers.Unconfined
}
