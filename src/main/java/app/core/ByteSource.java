/*
 * Contract for a fixed-size byte region: it can be read and written at offsets, copied to another
 * source, closed, and exposed by address or as a `ByteBuffer`.
 */
package app.core;

import java.nio.ByteBuffer;

public interface ByteSource {
    int readBytes(int offset, byte[] buffer, int start, int count);

    int writeBytes(int offset, byte[] buffer, int start, int count);

    byte byteAt(int offset);

    void copyBytesTo(ByteSource other, int length);

    long getNativeAddress() throws UnsupportedOperationException;

    long getBaseAddress();

    ByteBuffer asByteBuffer();

    boolean isClosed();

    void close();

    int getSize();
}
