/*
 * Stores a buffer in the disk LRU cache under the resource key's hash and then tells the owning
 * request it is cached. An entry already present for that hash is left untouched. The editor is
 * committed only after a full write; otherwise it is aborted. onCached runs whenever no exception
 * escapes, including with a null buffer or no disk cache.
 */
package app.core

import java.io.IOException
import java.nio.ByteBuffer

class DiskCacheWriter(
    val owner: BufferCacheRequest,
    val buffer: ByteBuffer?,
    val source: ResourceKey
) : Runnable {
    override fun run() {
        buffer?.also { data ->
            val fileCache = SvgaCache.instance!!.diskCache ?: return@also
            val hash = source.computeHash()
            if (fileCache.lruCache().get(hash) == null) {
                val lruCache = fileCache.lruCache()
                val editor = lruCache.edit(hash)
                    ?: error("Had two simultaneous puts for: $hash")
                var success = false
                try {
                    val out = editor.newFile()
                    var ok = false
                    try {
                        BufferUtils.writeToFile(data, out)
                        ok = true
                    } catch (e: IOException) {
                    }
                    if (ok) {
                        lruCache.completeEdit(editor, true)
                        success = true
                    }
                } finally {
                    if (!success) {
                        try {
                            editor.abort()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
        }

        owner.callback.onCached()
    }
}
