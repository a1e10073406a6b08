/*
 * A fold step over a coroutine context that counts ThreadContextElement entries, with a special
 * result when there is exactly one.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        val result: Any?
        if (element is ThreadContextElement<*>) {
            // Starting from 0, the first thread element replaces the count with itself. A second
            // element finds a non-Int, treats it as 1 and returns 2, and a third returns 3. So the
            // fold yields 0, the lone element, or the count.
            val count = countOrElement as? Int ?: 1
            result = if (count == 0) {
                element
            } else count + 1
        } else {
            result = countOrElement
        }
        return result
    }
}
