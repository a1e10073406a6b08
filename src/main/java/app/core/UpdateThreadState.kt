/*
 * A fold step that installs each ThreadContextElement's state and records the returned old value
 * with its element. Non-thread elements leave the state untouched.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class UpdateThreadState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val threadElement = element as ThreadContextElement<Any?>
            threadElement.updateThreadContext(state.context).apply {
                // Both arrays use the same slot. The first element lands at 0, then index becomes
                // 1 for the next element.
                val index = state.index
                state.values[index] = this
                state.elements[state.index++] = threadElement
            }
        }
        return state
    }
}
