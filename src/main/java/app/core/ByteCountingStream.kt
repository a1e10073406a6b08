/*
 * Counts the bytes written through this stream for each request. setCurrentKey picks the
 * GraphRequest that later writes are charged to. Each write passes through addBytes, which keeps
 * one ByteCounter per request in the map, creating it with the Handler on first use. A running Int
 * total is kept as well.
 */
package app.core

import android.os.Handler
import java.io.OutputStream

class ByteCountingStream(private val adasKey: Handler) : OutputStream(), TagListener {

    private var variableName: GraphRequest? = null
    private var currentRequestPtr: ByteCounter? = null
    private var bytesDelta: Int = 0

    private val reqShard2byteCounterMap = HashMap<GraphRequest, ByteCounter>()

    override fun setCurrentKey(imageRequest: GraphRequest?) {
        variableName = imageRequest

        currentRequestPtr = if (imageRequest == null) {
            null
        } else {
            reqShard2byteCounterMap[imageRequest]
        }
    }

    private fun addBytes(byteNumber: Long) {
        // Writes made while no key is set are not counted anywhere.
        val requestPtr = variableName ?: return

        if (currentRequestPtr == null) {
            currentRequestPtr = ByteCounter(adasKey, requestPtr)
            reqShard2byteCounterMap[requestPtr] = currentRequestPtr!!
        }

        currentRequestPtr?.let { stream ->
            stream.count += byteNumber
        }

        bytesDelta += byteNumber.toInt()
    }

    override fun write(data: ByteArray) {
        addBytes(data.size.toLong())
    }

    override fun write(data: ByteArray, from: Int, to: Int) {
        addBytes(to.toLong())
    }

    override fun write(data: Int) {
        addBytes(1)
    }
}
