/*
 * Opens the DiskCache on the first getCache call and returns that same instance afterwards.
 */
package app.core

import java.io.File
import java.io.IOException

class LazyDiskCache(private val directory: File, private val maxSize: Long) {
    private var cache: DiskCache? = null
    /**
     * Synchronized, so racing first callers open only one cache. If open throws, cache stays null
     * and the next call retries.
     */
    @Throws(IOException::class)
    @Synchronized
    fun getCache(): DiskCache {
        if (cache == null) {
            cache = DiskCache.open(directory, maxSize)
        }
        return cache!!
    }
}
