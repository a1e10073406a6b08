/*
 * Holds the app-wide AppScope.INSTANCE coroutine scope as a static field for Java callers.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

object CoroutineManager {
    @JvmField
    val scope: CoroutineScope = AppScope.INSTANCE
}
