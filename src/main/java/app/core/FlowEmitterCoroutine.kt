/*
 * Emits 1, 2, 3 and so on with a three-second pause after each, until the coroutine is cancelled.
 */
package app.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitterCoroutine {

    suspend fun invokeSuspend(collector : FlowCollector<Int>) {
        var i = 1;
        while(true){
            collector.emit(i++);
            delay(3000);
        }
    }

}
