/*
 * Base for flows that emit through a channel, configured by a context, a buffer capacity and an
 * overflow policy. fuse merges a requested set of these settings with this flow's own and uses
 * create to build a copy only when the result differs. collect starts a producer running collectTo
 * and forwards every element it sends to the collector.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmField

abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {

    abstract fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // On a key clash plus keeps the right-hand element, so this flow's own context elements
        // win over the incoming ones.
        val newContext = context.plus(this.context)
        val newCapacity: Int
        val newOnBufferOverflow: BufferOverflow
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            val c = this.capacity
            // A -3 on either side yields the other side's value, then -2 likewise; otherwise the
            // sum is used, e.g. 10 and 20 give 30, while Int.MAX_VALUE plus 1 wraps negative and
            // becomes Int.MAX_VALUE.
            newCapacity = if (c == -3) capacity
            else if (capacity == -3) c
            else if (c == -2) capacity
            else if (capacity == -2) c
            else (c + capacity).let { if (it < 0) Int.MAX_VALUE else it }
            newOnBufferOverflow = this.onBufferOverflow
        } else {
            newCapacity = capacity
            newOnBufferOverflow = onBufferOverflow
        }
        // Returning this when nothing changed avoids creating an identical flow.
        if (newContext == this.context && newCapacity == this.capacity && newOnBufferOverflow == this.onBufferOverflow) return this
        return create(newContext, newCapacity, newOnBufferOverflow)
    }

    abstract suspend fun collectTo(scope: CoroutineScopeHolder<T>)

    override suspend fun collect(collector: FlowCollector<T>): Unit = coroutineScope {
        collector.emitAll(produce { collectTo(this) })
    }

    /**
     * Only non-default settings are listed, e.g. capacity 64 with other defaults prints
     * "Name[capacity=64]".
     */
    override fun toString(): String {
        val elements = ArrayList<String>(4)
        if (context != EmptyCoroutineContext) elements.add("context=$context")
        if (capacity != -3) elements.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) elements.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${elements.joinToString(", ")}]"
    }
}
