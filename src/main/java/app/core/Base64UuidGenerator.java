package app.core;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Generates 22 character URL safe Base64 ids from random UUIDs.
 */
public final class Base64UuidGenerator  {

    /**
     * Version 7 in the high nibble.
     */
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

    /**
     * Keeps the low nibble.
     */
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    /**
     * Builds a 17-byte buffer whose last byte copies byte 0 before byte 0's high nibble is
     * overwritten.
     */
    public String newId() {
        UUID newUUID = UUID.randomUUID();

        // 17 bytes encode to 23 chars. The first 22 keep 132 bits: all 16 UUID bytes plus the
        // copied high nibble.
        ByteBuffer array = ByteBuffer.wrap(new byte[17]);
        array.putLong(newUUID.getMostSignificantBits());
        array.putLong(newUUID.getLeastSignificantBits());
        byte[] newUUIDBytes = array.array();
        // keep a copy of the original first byte
        newUUIDBytes[16] = newUUIDBytes[0];
        // reset version bits
        final byte version = VERSION_BITS;
        // reset first 4 bits=0 and OR with version
        newUUIDBytes[0] = (byte) ((newUUIDBytes[0] & LOW_NIBBLE_MASK) | version);
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        String newId = new String(Base64.encode(newUUIDBytes, 11), Charset.defaultCharset());
        // Byte 0 now begins 0111, so every id starts with c, d, e or f.
        newId = newId.substring(0, 22);
        return newId;
    }

}
