package app.core

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Storage locations for the media kit.
 */
class StorageHelper(private val context: Context? = null) {
    /**
     * Makes sure that the folder exists; false when it cannot be created.
     */
    fun ensureDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    companion object {
        @JvmStatic
        fun isExternalStorageMounted(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        @JvmStatic
        fun externalCacheDir(): File? = AppContext.context?.externalCacheDir
    }
}
