/*
 * Wraps a ByteBuffer that may be null, together with flags and a timestamp. reset readies the
 * wrapper for reuse, and ensureCapacity only reports how far the buffer falls short.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferWrapper extends BufferBase{
    public final BufferPool bufferManager;
    public ByteBuffer buffer;
    public long bufferTimestamp;

    public ByteBufferWrapper() {
        super();
        bufferManager = new BufferPool();
    }

    public final void reset() {
        flags = 0;
        // The buffer can be null before one is assigned, so clear runs only when a buffer exists.
        if(null != buffer){
            this.buffer.clear();
        }
    }

    // Growing the buffer is not supported, so this always fails.
    public final ByteBuffer ensureCapacity(int size) {
        // With no buffer the reported capacity is 0, e.g. "Buffer too small (0 < 16)".
        throw new IllegalStateException("Buffer too small (" + ((null == buffer) ? 0 : buffer.capacity()) + " < " + size + ")");
    }
}
