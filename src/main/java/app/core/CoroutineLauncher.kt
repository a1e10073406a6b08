package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts coroutines for the kits. The flags say which arguments were left at their defaults:
 * bit 1 the context, bit 2 the start mode.
 */
class CoroutineLauncher {
    companion object {
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
            AppUtils.launch(scope, context, block, flags)
    }
}
