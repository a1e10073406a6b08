/*
 * Identifies a stream's format by copying up to bufferSize leading bytes into a fresh buffer and
 * handing them to a shared FormatDetector. One lazily created instance supplies both the detector
 * and the size, which comes from the detector's headerSize.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class StreamDecoder {
    public static StreamDecoder instance;
    public final FormatDetector parser;

    public int bufferSize;

    public StreamDecoder() {
        this.parser = new FormatDetector();
        initBufferSize();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StreamDecoder getInstance() {
        if (instance == null) {
            instance = new StreamDecoder();
        }
        return instance;
    }

    public final void initBufferSize() {
        bufferSize = parser.headerSize;
    }

    public static DetectedFormat decode(InputStream is) throws IOException {
        final StreamDecoder instance = StreamDecoder.getInstance();

        Objects.requireNonNull(instance);
        Objects.requireNonNull(is);

        int size = instance.bufferSize;
        final byte[] buffer = new byte[size];
        ImageConstants.check(Boolean.TRUE);
        final int headerSize;
        // When the stream supports mark, it is reset in finally, so the caller can read from the
        // start again even if reading fails. Otherwise the header bytes are consumed.
        if (is.markSupported()) {
            try {
                is.mark(size);
                headerSize = ImageConstants.readAtMost(is, buffer, size);
            } finally {
                is.reset();
            }
        } else {
            headerSize = ImageConstants.readAtMost(is, buffer, size);
        }
        // headerSize can be smaller than the buffer for a short stream, so detect receives the
        // count of bytes actually read.
        DetectedFormat format = instance.parser.detect(buffer, headerSize);

        if (format == DetectedFormat.UNKNOWN) {
            return DetectedFormat.UNKNOWN;
        }
        else {
            return format;
        }
    }

    /**
     * Converts an IOException from decode into an unchecked one through
     * CommonUtils.rethrowAsRuntime.
     */
    public static DetectedFormat decodeSafely(InputStream is) {
        try {
            return decode(is);
        } catch (IOException e) {
            CommonUtils.rethrowAsRuntime(e);
            throw null;
        }
    }
}
