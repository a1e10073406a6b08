/*
 * Adapts a blocking InputStream to ByteSource by reading straight into the tail segment of a
 * SegmentBuffer, checking the IoTimeout before every read.
 */
package app.core

import java.io.IOException
import java.io.InputStream
import kotlin.math.min

class InputStreamSource(val input: InputStream, val timeout: IoTimeout) : ByteSource {

    override fun read(sink: SegmentBuffer, byteCount: Long): Long {
        return try {
            timeout.throwIfReached()
            val seg = sink.writableSegment(1)
            // Reads no more than the room left in the 8192-byte segment; for example, byteCount
            // 100000 with limit 8000 reads up to 192 bytes.
            val read = min(byteCount, (8192 - seg.limit).toLong()).toInt()
            val bs = input.read(seg.data, seg.limit, read)
            if (bs == -1) {
                // At end of stream, a segment holding no bytes is unlinked from the buffer and
                // returned to the pool.
                if (seg.pos == seg.limit) {
                    sink.head = seg.pop()
                    BufferSegmentPool.recycle(seg)
                }
                -1L
            } else {
                seg.limit += bs
                sink.size += bs.toLong()
                bs.toLong()
            }
        } catch (assertionError: AssertionError) {
            // Only the getsockname assertion failure becomes an IOException; any other
            // AssertionError propagates.
            if (assertionError.isGetsockNameFailure()) throw IOException(assertionError)
            else throw assertionError
        }
    }

    override fun toString(): String = StringBuilders.builder("source(").append(input).append(')').toString()

    override fun timeout(): IoTimeout = timeout

    override fun close() = input.close()
}
