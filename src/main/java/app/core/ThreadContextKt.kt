/*
 * Installs and undoes per-thread state for a coroutine context's ThreadContextElements.
 * updateThreadContext returns one of three tokens: a sentinel when there are none, the single
 * element's old value when there is one, or a ThreadState holding every element and old value.
 * restoreThreadContext must get that token with the same context.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements = Sentinel("NO_THREAD_ELEMENTS")

val countAll = CountElements()

val findThreadElement = FindThreadElement()

val updateThreadState = UpdateThreadState()

fun restoreThreadContext(context: CoroutineContext, value: Any?) {
    // No elements were installed, so there is nothing to undo.
    if (value === noThreadElements) return
    if (value is ThreadState) {
        // Restores run from the last element to the first, the reverse of install order.
        var i = value.elements.size - 1
        if (i < 0) return
        while (true) {
            val next = i - 1
            value.elements[i]!!.restoreThreadContext(context, value.values[i])
            if (next < 0) return
            i = next
        }
    } else {
        // A non-ThreadState token came from the single-element case, so the lone element is found
        // again and handed its old value.
        val fold = context.fold(null, findThreadElement)
        (fold as ThreadContextElement<Any?>).restoreThreadContext(context, value)
    }
}

fun updateThreadContext(context: CoroutineContext, value: Any?): Any? {
    var result = value
    // A null token means the count has not been computed yet, so it is worked out here.
    if (result == null) {
        result = threadContextSize(context)
    }
    return if (result === 0) {
        noThreadElements
    } else if (result is Int) {
        // The count sizes the ThreadState arrays before the fold fills them.
        context.fold(ThreadState(context, result), updateThreadState)
    } else {
        result = (result as ThreadContextElement<Any?>).updateThreadContext(context)
        result
    }
}

fun threadContextSize(context: CoroutineContext): Any {
    val fold = context.fold<Any?>(0, countAll)
    return fold!!
}
