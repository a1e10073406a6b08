/*
 * DataSink that drains a segmented buffer into an OutputStream one segment at a time, checking the
 * timeout before each write.
 */
package app.core

import java.io.OutputStream

class OutputStreamSink(val out: OutputStream, val timeout: Timeout) : DataSink {
    override fun getEncoder(): Timeout {
        return timeout
    }



    override fun writeFrame(source: Buffer2, j: Long) {
        // Throws when j is out of range for the buffer's size, so the loop below only runs while
        // the buffer holds a head segment.
        CommonUtils.checkOffsetAndCount(source.size, 0, j)
        var frameCount: Long = j
        while (frameCount > 0) {
            timeout.throwIfReached()
            var headFrame = source.head!!
            // Writes at most what remains in the head segment. For example, j = 10000 with 8192
            // bytes in the head writes 8192 and loops for the remaining 1808.
            val stepCount: Int = kotlin.math.min(frameCount, (headFrame.limit - headFrame.pos).toLong()).toInt()
            out.write(headFrame.data, headFrame.pos, stepCount)
            headFrame.pos += stepCount
            frameCount -= stepCount.toLong()
            source.size -= stepCount.toLong()
            // A fully drained segment is unlinked from the buffer and returned to the pool.
            if (headFrame.pos == headFrame.limit) {
                source.head = headFrame.pop()
                SegmentPool.recycle(headFrame)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun toString(): String {
        return StringUtils2.newBuilderWith("sink(").append(out).append(')').toString()
    }


}
