/*
 * Walks a cache directory as a FileFilter and totals sizes and counts through the shared Ref
 * holders, which the caller reads after listing. Subdirectories are emptied through
 * FileIo.clearDirectory and rejected, and the ".nomedia" marker is never counted.
 */
package app.core

import java.io.File
import java.io.FileFilter
import kotlin.jvm.internal.Ref

class CacheSizeFilter(
    private val totalSize: Ref.LongRef,
    private val fileCount: Ref.IntRef,
) : FileFilter {
    override fun accept(file: File): Boolean {
        val isFile = file.isFile && file.name != ".nomedia"
        if (file.isDirectory) {
            FileIo.clearDirectory(file)
        } else if (isFile) {
            totalSize.element += file.length()
            fileCount.element += 1
            if (CacheCleaner.shouldDelete(file) && file.exists()) {
                file.delete()
                // A file deleted here keeps its length in totalSize; only the count is taken back,
                // and the filter rejects it.
                fileCount.element -= 1
                return false
            }
        }
        return isFile
    }
}
