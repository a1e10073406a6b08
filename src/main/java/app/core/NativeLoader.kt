package app.core

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The media picker's copy of a chosen file into the app's cache. The internals that shared this
 * class stand in NativeLoaderInternals.
 */
class NativeLoader : NativeLibraryLoader {

    /**
     * Remote paths are not copied and report null. A failed copy or any exception also reports
     * null, and onCopied runs exactly once.
     */
    override fun copyToCache(context: Context, srcPath: String, mineType: String, call: MediaCopyCall) {
        var s: String? = null
        try {
            if (!MediaTypeChecker.isRemote(srcPath)) {
                s = FileCache.createCacheFile(context, mineType)
                val fromStream = if (MediaTypeChecker.isContentUri(srcPath)) {
                    CommonUtils.openInputStream2(context, Uri.parse(srcPath))
                } else {
                    FileInputStream(srcPath)
                }
                if (!FileCache.copyStream(fromStream, FileOutputStream(s))) {
                    s = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            s = null
        }
        call.onCopied(srcPath, s)
    }
}
