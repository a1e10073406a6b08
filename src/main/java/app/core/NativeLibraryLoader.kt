package app.core

import android.content.Context

/**
 * The media picker's copy of a picked file into the app's own storage (NativeLoader), so that a
 * content URI can be read as a plain file; the copy's path, or null, goes to call.
 */
interface NativeLibraryLoader {
    fun copyToCache(context: Context, srcPath: String, mineType: String, call: MediaCopyCall)
}
