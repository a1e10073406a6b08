/*
 * Converts values of type T to and from `ByteBuffer`s, in both directions.
 */
package app.core;

import java.nio.ByteBuffer;

public interface MessageCodec2<T> {
    ByteBuffer encode(T message);

    T decode(ByteBuffer buffer);
}
