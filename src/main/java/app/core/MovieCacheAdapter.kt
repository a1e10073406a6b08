/*
 * Cache layer for animation data, keyed by the provider's computed hash, that falls back to the
 * given ChainedLoader. fetch reads raw bytes from SvgaCache's cache, decode turns them into a
 * MovieResource, and save records a ReferenceResource in memoryMap. All three methods need
 * SvgaCache.instance to be set.
 */
package app.core

class MovieCacheAdapter(
    fallback: ChainedLoader?
) : ChainedLoader(fallback) {

    override fun fetch(hashProvider: FileHashProvider): Any? {
        val svgaCache = SvgaCache.instance!!
        val memoryCache = svgaCache.cache
        val key = hashProvider.computeHash()
        var bytes: ByteArray?
        synchronized(memoryCache) {
            val entry = memoryCache.entries[key]
            // A missing entry and an entry with null bytes both return null, a miss.
            bytes = if (entry != null) entry.bytes as ByteArray? else null
        }
        return if (bytes == null) null else bytes as Any?
    }

    override fun save(hashProvider: FileHashProvider, value: Any?) {
        val resource = value as ReferenceResource
        val svgaCache = SvgaCache.instance!!
        val memoryMap = svgaCache.memoryMap
        val key = hashProvider.computeHash()
        synchronized(memoryMap) {
            // The first resource stored under a hash is kept, and later saves for that key are
            // dropped.
            if (memoryMap.items[key] == null) {
                memoryMap.items[key] = resource
            }
        }
    }

    override fun decode(hashProvider: FileHashProvider, value: Any?): Any? {
        val bytes = value as ByteArray
        val adapter = MovieEntity.ADAPTER
        val movieEntity = adapter.decode(bytes) as MovieEntity
        val wrapper = MovieWrapper(MovieEntitySource(movieEntity))
        val svgaCache = SvgaCache.instance!!
        val removeListener = svgaCache.removeListener
        return MovieResource(wrapper, hashProvider, removeListener)
    }
}
