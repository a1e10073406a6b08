package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Drops every 0x03 byte that directly follows two zero bytes.
 */
public final class Utf8BomInputStream extends FilterInputStream {

    // Last and second last byte read.
    public int secondLastByte = -1;
    public int lastByte = -1;

    public Utf8BomInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final int read() throws IOException {
        // Example: 00 00 03 00 00 03 reads back as 00 00 00 00.
        int currentByte = super.read();

        // Skip the 0x03 byte after two zero bytes and restart tracking.
        if ((currentByte == 3 && secondLastByte == 0 && lastByte == 0)) {
            secondLastByte = -1;
            lastByte = -1;
            // One byte is dropped per match, and its replacement is not checked, so 00 00 03 03
            // yields 00 00 03.
            currentByte = super.read();
        }

        // Update the last and second last variables.
        secondLastByte = lastByte;
        lastByte = currentByte;

        return currentByte;
    }

    @Override
    public final int read(byte[] cbuf, int off, int len) throws IOException {
        Objects.requireNonNull(cbuf);
        if (off < 0 || len < 0 || len > cbuf.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }

        int first = read();
        if (first == -1) {
            return -1;
        }
        cbuf[off] = (byte) first;

        int i = 1;
        for (; i < len; ++i) {
            int c = -1;
            // After the first byte, an IOException ends the batch quietly and the bytes stored so
            // far are returned.
            try {
                c = read();
            } catch (IOException ex) {
            }
            if (c == -1) {
                break;
            }
            cbuf[off + i] = (byte) c;
        }
        return i;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }
}
