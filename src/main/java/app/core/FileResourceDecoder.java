/*
 * Wraps any source, cast to File, in a FileResource, and handles() accepts every input.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public final class FileResourceDecoder implements ResourceDecoder {
    /**
     * Width, height and options are ignored, and a source that is not a File fails at the cast.
     */
    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException {
        return new FileResource((File) obj);
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) throws IOException {
        return true;
    }
}
