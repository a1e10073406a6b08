package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that buffers using an array taken from a {@link ArrayPool}.
 * The {@link #close()} method must be called in order to ensure that the buffer is
 * correctly returned to the pool when it is no longer needed.
 */
public final class PooledBufferedOutputStream extends OutputStream {

    /**
     * Later code uses buffer.length rather than this constant, so a pooled array of another length
     * still works.
     */
    private static final int DEFAULT_INITIAL_BUFFER_LENGTH = 65536;

    public final OutputStream out;
    public int pendingCount;
    public byte[] buffer;
    public ArrayPool pool;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(DEFAULT_INITIAL_BUFFER_LENGTH, byte[].class);
    }

    /**
     * Close the underlying stream and return the buffer to the pool.
     */
    @Override
    public final void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }
        if (buffer != null) {
            pool.put(buffer);
            // Clearing the field keeps a second close from returning the same array to the pool
            // twice.
            buffer = null;
        }
    }

    /**
     * Flush the internal buffer to the underlying stream.
     */
    @Override
    public final void flush() throws IOException {
        if (pendingCount > 0) {
            out.write(buffer, 0, pendingCount);
            pendingCount = 0;
        }
        out.flush();
    }

    /**
     * Writes the specified byte to the buffer.
     */
    @Override
    public final void write(int oneByte) throws IOException {
        // Writing after close throws NullPointerException, because the buffer has been released.
        buffer[pendingCount++] = (byte) oneByte;

        if (pendingCount == buffer.length && pendingCount > 0) {
            out.write(buffer, 0, pendingCount);
            pendingCount = 0;
        }
    }

    /**
     * Writes {@code buffer.length} bytes from the specified buffer to the buffer.
     */
    @Override
    public final void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Writes {@code length} bytes from the specified buffer starting at {@code offset} to the
     * buffer.
     */
    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        int written = 0;

        // This is a do-while, so a zero-length write makes one pass that copies nothing.
        do {
            int bytesToWriteRemaining = length - written;
            int start = offset + written;

            // Bypass internal buffer.
            if (pendingCount == 0 && bytesToWriteRemaining >= this.buffer.length) {
                out.write(buffer, start, bytesToWriteRemaining);
                return;
            }

            // Only what fits is copied. With 65000 pending in 65536, 536 bytes are copied, the
            // buffer is flushed, and the loop copies the remaining 464 of a 1000-byte write.
            int maxBufferWrite = Math.min(bytesToWriteRemaining, this.buffer.length - pendingCount);
            System.arraycopy(buffer, start, this.buffer, pendingCount, maxBufferWrite);

            pendingCount += maxBufferWrite;
            written += maxBufferWrite;

            if (pendingCount == this.buffer.length && pendingCount > 0) {
                out.write(this.buffer, 0, pendingCount);
                pendingCount = 0;
            }
        } while (written < length);
    }
}
