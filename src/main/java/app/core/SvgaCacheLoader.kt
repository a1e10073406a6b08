/*
 * Acts as one step in a chain of loaders. It looks up decoded animations in a shared in-memory map
 * keyed by the source's hash, and wraps hits in a reference-counted resource. release raises that
 * count, acquires the underlying resource on the first reference and notifies the listener, and
 * errors go to the same listener. Factory builds the fallback loader: remote paths stream from the
 * URL through a disk-cache file, and local paths read from the svga asset folder.
 */
package app.core

import android.content.res.AssetManager
import com.weltelor.library.svga.exception.SVGAException
import java.io.File
import java.io.IOException
import java.net.URL

class SvgaCacheLoader(fallback: ChainedLoader) : ChainedLoader(fallback) {
    companion object {
        val factory = Factory()
    }

    var listener: SvgaLoadListener? = null

    override fun fetch(gn: FileHashProvider): Any? {
        val memoryMap = SvgaCache.instance!!.memoryMap
        val key = gn.computeHash()
        // The shared map is locked for the read, and a missing key yields null.
        return synchronized(memoryMap) {
            (memoryMap.map as Map<*, *>)[key] as ReferenceResource?
        }
    }

    override fun release(gn: FileHashProvider, o: Any?) {
        val res = o as RefCountedResource
        synchronized(res) {
            // The first reference acquires the underlying resource.
            if (++res.refCount == 1) res.resource.acquire()
        }
        listener?.onLoaded(gn, res)
    }

    override fun obtain(gn: FileHashProvider, o: Any?): Any {
        val res = o as ReferenceResource
        // An existing RefCountedResource is returned as it is, so its count is kept; a plain
        // resource is wrapped with the cache's removeListener.
        return if (res !is RefCountedResource) {
            RefCountedResource(res, gn, SvgaCache.instance!!.removeListener)
        } else {
            res
        }
    }

    override fun handleError(gn: FileHashProvider, e: SVGAException) {
        listener?.onFailed(gn, e)
    }

    class Factory {
        @Throws(IOException::class)
        fun create(gn: FileHashProvider): SvgaCacheLoader {
            // Any path starting with "http", https included, is treated as remote.
            val adapter = if (gn.path.startsWith("http")) {
                val url = URL(gn.path)
                val fetcher = UrlStreamFetcher(url)
                val ct = StreamSource(fetcher)
                val c = SvgaCache.instance!!.diskCache
                val result = c?.let {
                    val entry = it.openCache().lookup(gn.computeHash())
                    // Only the first file of a disk-cache entry matching the hash backs the
                    // buffer.
                    val file = if (entry != null) entry.files[0] else null
                    file?.absolutePath
                } ?: ""
                val mw1 = FileBuffer(result)
                val i = ByteBufferCodec(mw1, ct)
                MovieCacheAdapter(i)
            } else {
                val assets: AssetManager = SvgaCache.instance!!.assets
                // Local paths are resolved under the svga folder in assets and joined with the
                // platform separator, so "a.svga" becomes svga/a.svga.
                val g = AssetStreamFetcher2(
                    assets, "svga${File.separator}${gn.path}"
                )
                val zd = InputStreamConverter(g)
                MovieCacheAdapter(zd)
            }
            return SvgaCacheLoader(adapter)
        }
    }
}
