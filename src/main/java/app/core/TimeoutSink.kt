/*
 * Wraps a sink so that each close, flush and write batch runs inside the AsyncTimeout. Large
 * writes are split into segment-aligned batches of about 64 KiB, so a timeout can take effect
 * partway through a long write.
 */
package app.core

/**
 * 包装一个 DataSink，使写入、刷新和关闭都受 AsyncTimeout 的超时控制。
 */
internal class TimeoutSink(private val timeout: AsyncTimeout, private val delegate: DataSink) :
    DataSink {
    override fun close() {
        timeout.withTimeout { delegate.close() }
    }

    override fun flush() {
        timeout.withTimeout { delegate.flush() }
    }

    override fun writeFrame(source: Buffer2, count: Long) {
        // Rejects a count outside the buffer's size before anything is written.
        CommonUtils.checkOffsetAndCount(source.size, 0, count)
        var remaining = count
        while (remaining > 0L) {
            // 按整段累计到约 64 KiB 为一批写入，使超时能在大块写入中途生效
            var toWrite = 0L
            var head = source.head!!
            // Adds whole segments until the batch reaches 65536 bytes or covers what is left; for
            // example, 8192-byte segments give 8 segments, or 65536 bytes, per batch.
            while (toWrite < 65536L) {
                val segmentSize = (head.limit - head.pos).toLong()
                toWrite += segmentSize.toLong()
                // Caps the batch at the remaining count, so the last batch writes only what is
                // left.
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                head = head.next!!
            }
            timeout.withTimeout { delegate.writeFrame(source, toWrite) }
            remaining -= toWrite
        }
    }

    /**
     * Exposes the wrapping AsyncTimeout as this sink's timeout.
     */
    override fun getEncoder(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink($delegate)"
    }
}
