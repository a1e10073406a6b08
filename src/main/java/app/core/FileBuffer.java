/*
 * Reads a whole file into a ByteBuffer through BufferUtils.readToDirect and keeps that buffer for
 * cleanup. load yields null when the path is not an existing regular file. cleanup resets the kept
 * buffer's position and limit.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FileBuffer implements StreamSource {
    public ByteBuffer buffer;
    public final String path;

    public FileBuffer(String path) {
        this.path = path;
    }

    @Override
    public final void cleanup() {
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteBuffer byteBuffer = this.buffer;
            if (byteBuffer != null) {
                ((Buffer) byteBuffer).clear();
            }
        } catch (IOException unused) {
        }
    }

    @Override
    public final Object load() throws IOException {
        String str = this.path;
        Object obj = null;
        File trackCache = new File(str);

        boolean exists = trackCache.exists();
        boolean isFile = trackCache.isFile();

        // A missing path or a directory leads to a null result, and buffer is then set to null as
        // well.
        if (!(exists && isFile)) {
            trackCache = null;
        }
        if (trackCache != null) {
            obj = BufferUtils.readToDirect(new FileInputStream(trackCache));
        }
        // Kept so cleanup can reach it; a second load replaces the reference.
        this.buffer = (ByteBuffer) obj;
        return obj;
    }
}
