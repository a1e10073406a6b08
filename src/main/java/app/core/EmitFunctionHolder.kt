/*
 * Shares one suspend lambda that emits the given value into the given FlowCollector.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class EmitFunctionHolder {
    companion object {
        @JvmField
        val emitFunction: suspend (FlowCollector<Any?>, Any?) -> Unit =
            { fc, v -> fc.emit(v) }
    }
}
