package app.core

import android.os.Environment
import java.io.File

/**
 * Where the media kit keeps its files: INNER keeps them in the app's private storage, OUTER in a
 * folder of the shared external storage.
 */
object StorageConfig {
    enum class Mode { INNER, OUTER }

    @JvmField
    var mode = Mode.INNER

    /**
     * The root on shared storage in OUTER mode; null in INNER mode, where the app's own files
     * directory is the root.
     */
    @JvmStatic
    fun rootDir(): File? =
        if (mode == Mode.OUTER && StorageHelper.isExternalStorageMounted()) Environment.getExternalStorageDirectory() else null
}
