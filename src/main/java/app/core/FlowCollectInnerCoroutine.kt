/*
 * Asks relay to refresh source with false and ignores the tick value.
 */
package app.core

class FlowCollectInnerCoroutine(private val relay: BaseViewModel2, private val source : g42) {

    suspend fun invokeSuspend(value: Int) {

        relay.refresh(source , false)
    }

}
