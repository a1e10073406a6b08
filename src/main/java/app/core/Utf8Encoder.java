/*
 * Base for UTF-8 encoders, with static little-endian int helpers and a float clamp shared by
 * subclasses and callers.
 */
package app.core;

import com.google.flatbuffers.Utf8Safe;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class Utf8Encoder {
  public static Utf8Safe platformEncoder;

  /**
   * Writes four bytes, low byte first: 0x01020304 at offset 0 gives 04 03 02 01, and offset + 3
   * must lie inside the buffer.
   */
  public static void writeIntLe(int value, byte[] buffer, int offset) {
    buffer[offset] = (byte) (value & 0xFF);
    buffer[offset + 1] = (byte) ((value >>> 8) & 0xFF);
    buffer[offset + 2] = (byte) ((value >>> 16) & 0xFF);
    buffer[offset + 3] = (byte) ((value >>> 24) & 0xFF);
  }

  /**
   * The top byte needs no mask, since shifting it left by 24 discards its sign-extension bits.
   */
  public static int readIntLe(byte[] buffer, int offset) {
    return (buffer[offset] & 0xFF)
        | ((buffer[offset + 1] & 0xFF) << 8)
        | ((buffer[offset + 2] & 0xFF) << 16)
        | (buffer[offset + 3] << 24);
  }

  /**
   * If min exceeds max, min wins; e.g. clamp(5, 0, 3) gives 3.
   */
  public static float clamp(float value, float min, float max) {
    return Math.max(Math.min(value, max), min);
  }

  public abstract Utf8Encoder withSource(Object source);

  public abstract void writeBytes(byte[] data, int offset, int length) throws IOException;

  public abstract void encodeUtf8(CharSequence input, ByteBuffer output);

  public abstract int encodedLength(CharSequence sequence);
}
