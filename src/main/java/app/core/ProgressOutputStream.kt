/*
 * Wraps an upload stream, counting every byte written, both for the request set by setListener and
 * for the whole batch. Per-request ByteCounters finish when they cross their own step or total.
 * Batch FinishCallbacks fire on requests.handler when one is set, otherwise on the writing thread.
 */
package app.core

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.internal.Validate
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

internal class ProgressOutputStream(out: OutputStream, val requests: RequestBatch, val progressMap: Map<GraphRequest, ByteCounter>, val notifyThreshold: Long) : FilterOutputStream(out), TagListener {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val notifyStep: Long
    var bytesWritten: Long = 0
    var lastNotifiedBytes: Long = 0
    var currentTracker: ByteCounter? = null

    /**
     * Fires only if bytes grew since the last notification, so a close straight after a notifying
     * write adds no duplicate callback.
     */
    fun notifyListeners() {
        if (bytesWritten > lastNotifiedBytes) {
            for (callback in requests.callbacks) {
                if (callback is RequestBatch.FinishCallback) {
                    val handler: Handler? = requests.handler
                    // without a handler the callback runs on the writing thread
                    if (handler?.post(ViewCleanupRunnable(callback, this, 1)) == null) {
                        callback.onBatchFinished()
                    }
                }
            }
            lastNotifiedBytes = bytesWritten
        }
    }

    @Throws(IOException::class)
    override fun close() {
        super.close()
        // Every counter is finished on close, even those of requests that never got bytes.
        for (counter in progressMap.values) {
            counter.finish()
        }
        notifyListeners()
    }

    fun addBytes(count: Long) {
        val g: ByteCounter? = currentTracker
        if (g != null) {
            g.bytes = g.bytes + count
            if (g.bytes >= g.lastNotified + g.step || g.bytes >= g.total) {
                g.finish()
            }
        }
        bytesWritten = bytesWritten + count
        // With notifyStep 8192 and nothing notified yet, writing 5000 then 4000 bytes notifies at
        // 9000 and records 9000; once notifyThreshold is reached, each later write notifies.
        if (bytesWritten >= lastNotifiedBytes + notifyStep || bytesWritten >= notifyThreshold) {
            notifyListeners()
        }
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        // The underlying write happens first, so bytes are counted only if it did not throw.
        super.out.write(buffer)
        addBytes(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        super.out.write(buffer, offset, length)
        addBytes(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        super.out.write(oneByte)
        addBytes(1)
    }

    override fun setListener(lk: GraphRequest?) {
        // A request absent from progressMap, or null, leaves later bytes counted only in the batch
        // total.
        currentTracker = if (lk != null) progressMap[lk] else null
    }

    init {
        // The SDK must be initialized before the progress threshold is read, else Validate throws.
        Validate.sdkInitialized()
        notifyStep = SdkContext.getOnProgressThreshold()
    }
}
