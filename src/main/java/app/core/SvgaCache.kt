/*
 * Holds the SVGA caches: a memory entry map, a disk cache under cacheDir/svga and a memory LRU
 * sized from the device's memory class.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetManager
import java.io.File
import kotlin.ranges.coerceAtLeast

class SvgaCache(context: Context) {
    val removeListener: RemovalCallback =
        object : RemovalCallback {
            // Removing an entry elsewhere also drops its hash key from memoryMap, locked on
            // memoryMap itself.
            override fun onRemoved(s: HashProvider) {
                val cache = this@SvgaCache.memoryMap
                val key = s.hash()
                synchronized(cache) { (cache.map as MutableMap<Any, Any>).remove(key) }
            }
        }
    var assets: AssetManager = context.assets
    var memoryMap: EntryStore = EntryStore()
    var diskCache: LazyDiskCache? = null
    var bitmapPool: MemoryLruCache? = null

    init {
        var cacheDir: File? = File(context.cacheDir, "svga")
        // If the folder neither exists nor can be made, diskCache stays null.
        if (cacheDir!!.isDirectory || cacheDir.mkdirs()) {
            cacheDir = cacheDir
        } else {
            cacheDir = null
        }
        this.diskCache = if (cacheDir != null) LazyDiskCache(cacheDir, 52428800L) else null
        val systemService = context.getSystemService("activity")
            ?: throw TypeCastException("null cannot be cast to non-null type android.app.ActivityManager")
        // memoryClass is in megabytes. Integer division gives a 32 MiB pool for 256, while 12
        // gives 1 MiB, which is raised to the 2 MiB floor.
        val maxSize =
            ((systemService as ActivityManager).memoryClass.toLong() / 8L * 1048576L)
                .coerceAtLeast(2L * 1048576L)
        this.bitmapPool = MemoryLruCache(maxSize)
    }

    companion object {
        @JvmField
        var instance: SvgaCache? = null
    }
}
