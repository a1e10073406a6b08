/*
 * Starts a periodic refresh in the given scope. The emitter yields a counter every three seconds.
 * conflate keeps only the latest tick while a refresh is still running. Each tick then calls
 * relay.refresh for source.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FlowCollectCoroutine(private val relay: BaseViewModel2, private val source : g42) {
    fun  invokeSuspend(scope: CoroutineScope){
        val emitter = FlowEmitterCoroutine()
        val ticks = flow<Int> { emitter.invokeSuspend(this) }.conflate()

        val refresher  = FlowCollectInnerCoroutine(relay,source)
        val refreshes = ticks.onEach { refresher.invokeSuspend(it) }

        scope.launch {
            // The collection never ends on its own and stops only when the scope is cancelled.
            refreshes.collect()
        }
    }
}
