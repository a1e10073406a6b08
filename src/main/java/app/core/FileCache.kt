package app.core

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Files that the media picker copies picked media into, in the app's cache folder. */
object FileCache {
    /**
     * A new file's path in the cache's media folder, named by the time with the extension of the
     * MIME type (e.g. image/jpeg gives a .jpg file; an unknown type gets none).
     */
    @JvmStatic
    fun createCacheFile(context: Context, mimeType: String?): String {
        val dir = File(context.cacheDir, "media")
        dir.mkdirs()
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val name = "media_" + System.currentTimeMillis() + if (ext.isNullOrEmpty()) "" else ".$ext"
        return File(dir, name).absolutePath
    }

    /**
     * Copies input to output and closes both; false when there is no input or the copy fails.
     */
    @JvmStatic
    fun copyStream(input: InputStream?, output: OutputStream): Boolean {
        if (input == null) {
            output.close()
            return false
        }
        return try {
            input.use { source -> output.use { source.copyTo(it) } }
            true
        } catch (e: IOException) {
            false
        }
    }
}
