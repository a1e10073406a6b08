package app.core

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the main dispatcher, bound to the scope's lifecycle at the STARTED state. */
suspend fun RepeatOnLifecycleBlock(
    scope: LifecycleBoundScope,
    block: suspend CoroutineScope.() -> Unit
) {
    val lifecycle = scope.lifecycle
    // Main.immediate avoids a redispatch when already on the main thread; returns after
    // LifecycleBlockRunner completes.
    withContext(
        Dispatchers.Main.immediate,
        LifecycleBlockRunner(
            lifecycle = lifecycle,
            minState = Lifecycle.State.STARTED,
            block = block
        )
    )
}
