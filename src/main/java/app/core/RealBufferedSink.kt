/*
 * Wraps a DataSink with a Buffer2 so that many small writes reach the sink as larger chunks. Each
 * write first checks that the sink is open, appends to the buffer, and then calls
 * emitCompleteSegments. That call forwards only the bytes in complete segments and keeps a partial
 * tail buffered. flush forwards everything and then flushes the sink, while close forwards the
 * remainder, closes the sink and marks this object closed. Writes after close fail with
 * IllegalStateException.
 */
package app.core

import java.nio.ByteBuffer

internal class RealBufferedSink(
  @JvmField val sink: DataSink
) : BufferedDataSink {
  @JvmField
  val buffer: Buffer2 = Buffer2()
  @JvmField
  var closed: Boolean = false

  override fun currentBuffer() = buffer

  override val encoder: Timeout
    get() = sink.encoder

  override fun isOpen() = !closed

  override fun write(source: ByteBuffer): Int {
    check(!closed) { "closed" }
    val result = buffer.write(source)
    emitCompleteSegments()
    return result
  }

  override fun writeByteString(byteString: ByteBlock): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeByteString(byteString)
    return emitCompleteSegments()
  }

  override fun writeUtf8Range(string: String, startIndex: Int, endIndex: Int): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeUtf8Range(string, startIndex, endIndex)
    return emitCompleteSegments()
  }

  override fun writeUtf8(string: String): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeUtf8(string)
    return emitCompleteSegments()
  }

  override fun writeBytes(source: ByteArray): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeBytes(source)
    return emitCompleteSegments()
  }

  override fun writeBytesRange(source: ByteArray, offset: Int, byteCount: Int): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeBytesRange(source, offset, byteCount)
    return emitCompleteSegments()
  }

  override fun writeFrame(source: Buffer2, byteCount: Long) {
    check(!closed) { "closed" }
    buffer.writeFrame(source, byteCount)
    emitCompleteSegments()
  }

  override fun readAllFrom(source: Source2): Long {
    var totalBytesRead = 0L
    while (true) {
      // The source writes straight into the buffer in reads of at most 8192 bytes, and complete
      // segments are drained after each read. For example, 20000 available bytes return 20000 once
      // the source reports -1.
      val readCount: Long = source.read(buffer, 8192L)
      if (readCount == -1L) break
      totalBytesRead += readCount
      emitCompleteSegments()
    }
    return totalBytesRead
  }

  override fun writeInt(value: Int): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeInt(value)
    return emitCompleteSegments()
  }

  override fun writeIntLe(value: Int): BufferedDataSink {
    check(!closed) { "closed" }
    // Writes little-endian by reversing the byte order and then writing big-endian, so 0x01020304
    // is stored as the bytes 04 03 02 01.
    buffer.writeIntBe(CommonUtils.reverseIntBytes(value))
    return emitCompleteSegments()
  }

  override fun writeIntBe(value: Int): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeIntBe(value)
    return emitCompleteSegments()
  }

  override fun writeShort(value: Int): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeShort(value)
    return emitCompleteSegments()
  }

  override fun writeHexLong(value: Long): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeHexLong(value)
    return emitCompleteSegments()
  }

  override fun writeDecimalLong(value: Long): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeDecimalLong(value)
    return emitCompleteSegments()
  }

  override fun writeLong(value: Long): BufferedDataSink {
    check(!closed) { "closed" }
    buffer.writeLong(value)
    return emitCompleteSegments()
  }

  override fun emitCompleteSegments(): BufferedDataSink {
    check(!closed) { "closed" }
    // Bytes in a trailing, not-yet-full segment stay buffered until a later write fills it or
    // until flush or close.
    val byteCount = buffer.completeSegmentByteCount()
    if (byteCount > 0L) sink.writeFrame(buffer, byteCount)
    return this
  }

  override fun flush() {
    check(!closed) { "closed" }

    // Unlike emitCompleteSegments, this forwards the whole buffer, including the partial segment,
    // before the sink itself is flushed.
    if (buffer.size > 0L) {
      sink.writeFrame(buffer, buffer.size)
    }
    sink.flush()
  }

  override fun close() {
    // Repeated calls do nothing, which makes close idempotent.
    if (closed) return

    // Write out what is buffered, then close the sink; the first failure is rethrown at the end.
    var thrown: Throwable? = null
    try {
      if (buffer.size > 0L) {
        sink.writeFrame(buffer, buffer.size)
      }
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      // The first failure wins, and a later close failure is dropped when a write failure is
      // already pending.
      if (thrown == null) thrown = e
    }

    // The flag is set before any rethrow, so even after a failure a second close returns at once.
    closed = true
    if (thrown != null) throw thrown
  }

  override fun toString() = "buffer($sink)"
}
