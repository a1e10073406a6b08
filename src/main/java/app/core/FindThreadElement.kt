/*
 * A fold step that keeps the first ThreadContextElement met in fold order. Once one is found it is
 * carried through unchanged. The fold yields null when the context has none.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class FindThreadElement : Function2<ThreadContextElement<Any?>?, CoroutineContext.Element, ThreadContextElement<Any?>?> {
    override fun invoke(found: ThreadContextElement<Any?>?, element: CoroutineContext.Element): ThreadContextElement<Any?>? {
        val result: ThreadContextElement<Any?>?
        if (found == null) {
            if (element is ThreadContextElement<*>) {
                result = element as ThreadContextElement<Any?>
            } else result = null
        } else result = found
        return result
    }
}
