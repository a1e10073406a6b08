/*
 * Callable that writes a ConfigResult's string form, UTF-8 encoded, to the cache file of a
 * ConfigCache and returns null.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {
    public final ConfigCache storage;
    public final ConfigResult data;

    @Override
    public final Object call() throws IOException {
        ConfigCache cache = this.storage;
        ConfigResult result = this.data;
        CacheFile cacheFile = cache.file;
        // Locking the CacheFile keeps this write from interleaving with any other code that locks
        // the same object.
        synchronized (cacheFile) {
            FileOutputStream openFileOutput = cacheFile.context.openFileOutput(cacheFile.fileName, 0);
            try {
                openFileOutput.write(result.toString().getBytes("UTF-8"));
            } finally {
                // Closed in finally so the stream is released even when write throws; the
                // IOException still propagates to whoever runs the Callable.
                openFileOutput.close();
            }
        }
        return null;
    }

    public FileWriteTask(ConfigCache cache, ConfigResult result) {
        this.storage = cache;
        this.data = result;
    }
}
