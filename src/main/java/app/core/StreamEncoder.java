/*
 * Encodes one object as JSON straight to a Writer, using the encoder maps, fallback encoder and
 * null-handling flag from a shared config.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes objects directly to the writer as JSON conforming to the specified configuration.
 */
public final class StreamEncoder implements app.core.Encoder {

    public final StreamConfig config;

    public StreamEncoder(StreamConfig config) {
        this.config = config;
    }

    public final void encodeTo(Object source, Writer out) throws IOException {
        // A new JsonDataWriter is made on each call, so no writer state carries over between
        // encodes.
        JsonDataWriter jsonDataWriter = new JsonDataWriter(out,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues);

        jsonDataWriter.writeValue(source);
        jsonDataWriter.checkNotClosed();
        // Flushes but does not close out; the caller keeps ownership of the Writer.
        jsonDataWriter.writer.flush();
    }
}
