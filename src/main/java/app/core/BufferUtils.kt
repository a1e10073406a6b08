/*
 * Helpers for moving bytes between ByteBuffers, arrays, streams and files, plus zlib inflation.
 * Every method returns a buffer positioned at 0 or reads from position 0, using rewind.
 * readToDirect reuses one 4096-byte scratch array through an atomic slot.
 */
package app.core

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.DataFormatException
import java.util.zip.Inflater

object BufferUtils {

    /**
     * Holds at most one spare scratch array. getAndSet(null) hands it to a single caller at a
     * time, and a caller that finds the slot empty allocates its own array.
     */
    private val bufferPool = AtomicReference<ByteArray?>()

    fun rewind(buffer: ByteBuffer): ByteBuffer {
        // Calling position through the Buffer type binds to the Buffer.position(int) signature;
        // the same buffer object is returned.
        return (buffer as Buffer).position(0) as ByteBuffer
    }

    class ByteSlice(
        val array: ByteArray,
        val offset: Int,
        val limit: Int
    )

    fun copyToBytes(buffer: ByteBuffer): ByteArray {
        // Backing array, only when the buffer is writable and array-backed
        val maybeSlice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteSlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else null

        /**
         * In this case the backing array itself is returned, not a copy, so later writes to either
         * one show in the other.
         */
        if (maybeSlice != null &&
            maybeSlice.offset == 0 &&
            maybeSlice.limit == maybeSlice.array.size
        ) {
            return maybeSlice.array
        }

        // Fallback: make a read-only duplicate so we don't touch the original
        val ro = buffer.asReadOnlyBuffer()
        /**
         * The copy always covers indices 0 until limit, whatever the current position. For
         * example, a 10-byte array with limit 6 gives a new 6-byte array. The original buffer's
         * position stays unchanged.
         */
        val out = ByteArray(ro.limit())
        rewind(ro)
        ro.get(out)
        return out
    }

    @Throws(IOException::class)
    fun readToDirect(stream: InputStream): ByteBuffer {
        val baos = ByteArrayOutputStream(4096)
        // Ownership of the scratch array is taken here and handed back at the pool set below once
        // the stream has been read to its end; the stream itself is not closed.
        val buffer = bufferPool.getAndSet(null) ?: ByteArray(4096)

        while (true) {
            val bytesRead = stream.read(buffer)
            if (bytesRead < 0) break
            baos.write(buffer, 0, bytesRead)
        }

        bufferPool.set(buffer)
        val bytes = baos.toByteArray()
        val directBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes)
        // The result is a direct buffer with position 0 and a limit equal to the number of bytes
        // read.
        return rewind(directBuffer)
    }

    fun inflate(input: ByteArray): ByteArray {
        // A default Inflater expects zlib-wrapped data, not raw deflate.
        val decompressor = Inflater()
        decompressor.setInput(input, 0, input.size)

        val buffer = ByteArray(4096)
        val output = ByteArrayOutputStream()

        try {
            var count: Int
            // The loop ends when inflate returns 0, which happens once the data is finished or
            // more input or a dictionary is needed. Malformed data keeps whatever was produced
            // before the error.
            while (decompressor.inflate(buffer, 0, buffer.size).also { count = it } > 0) {
                output.write(buffer, 0, count)
            }
        } catch (e: DataFormatException) {
            e.printStackTrace()
        }

        // end releases the Inflater's native memory; the Inflater cannot be used afterwards.
        decompressor.end()
        return output.toByteArray()
    }

    @Throws(IOException::class)
    fun writeToFile(buffer: ByteBuffer, file: File) {
        // The bytes from 0 to the buffer's limit are written, and the buffer's position ends at
        // its limit.
        rewind(buffer)
        var raf: RandomAccessFile? = null
        var channel: FileChannel? = null

        try {
            // Mode rw creates the file if it does not exist and writes from offset 0; existing
            // bytes past the written length remain in the file.
            raf = RandomAccessFile(file, "rw")
            channel = raf.channel
            channel.write(buffer)
            // Only the file content is forced to storage, not its metadata.
            channel.force(false)
            channel.close()
            raf.close()
        } finally {
            // These closes repeat the ones above and cover the case where writing threw; errors
            // while closing are ignored.
            try {
                channel?.close()
            } catch (_: IOException) {
            }
            try {
                raf?.close()
            } catch (_: IOException) {
            }
        }
    }
}
