/*
 * A mutable list of GraphRequest objects that hands every list operation to a private ArrayList.
 * It also carries a callback list, an optional handler and a per-instance id. Ids come from one
 * shared AtomicInteger, so each batch created in the process gets a distinct, increasing number
 * starting at 1.
 */
package app.core

import android.os.Handler
import com.facebook.GraphRequest
import java.util.AbstractList
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class RequestBatch(vararg requests: GraphRequest) : AbstractList<GraphRequest>() {
    /**
     * Built from the vararg contents, so adding or removing requests changes only this batch's own
     * list.
     */
    private val requests: ArrayList<GraphRequest> = ArrayList(requests.asList())
    var callbacks: ArrayList<Callback> = ArrayList<Callback>()
    private var callbackHandler: Handler? = null
    val handler: Handler? get() = callbackHandler

    /**
     * The first batch gets "1" and the next gets "2"; incrementAndGet keeps this correct when
     * batches are created on several threads.
     */
    private val id: String = instanceCounter.incrementAndGet().toString()

    constructor(requests: Collection<GraphRequest>) : this(*requests.toTypedArray())

    override val size: Int
        get() = requests.size

    override fun add(element: GraphRequest): Boolean {
        return requests.add(element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override operator fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override operator fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    override fun clear() {
        requests.clear()
    }

    /**
     * Adds a finish notification on top of the start notification from Callback.
     */
    interface FinishCallback : Callback {
        fun onBatchFinished()
    }

    interface Callback {
        fun onBatchStarted(batch: RequestBatch?)
    }

    companion object {
        private val instanceCounter = AtomicInteger()
    }
}
