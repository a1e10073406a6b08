/*
 * Wraps the bytes in a ByteBuffer without copying, so later writes to the array show through the
 * buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ByteArrayLoader.ByteArrayDecoder<ByteBuffer> {
    @Override
    public final ByteBuffer decode(byte[] model) {
        return ByteBuffer.wrap(model);
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}
