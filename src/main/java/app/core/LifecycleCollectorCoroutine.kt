/*
 * Adds the lifecycle scope as an observer of its own lifecycle when that lifecycle is at least
 * INITIALIZED. Otherwise it cancels the coroutine context of the given scope. Because DESTROYED is
 * the only state below INITIALIZED, only a destroyed lifecycle leads to cancellation.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl

class LifecycleCollectorCoroutine(val lifecycleScope: LifecycleCoroutineScopeImpl) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val lifecycle = lifecycleScope.lifecycle

        if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            val lifecycleCoroutineScopeImpl = lifecycleScope
            lifecycleCoroutineScopeImpl.lifecycle.addObserver(lifecycleCoroutineScopeImpl)
        } else {
            ScopeCancellation.cancel(scope.context(), null)
        }
    }
}
