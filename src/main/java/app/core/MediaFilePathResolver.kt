/*
 * Turns a Uri into a local file path by one of three routes, chosen by SDK level. Up to Q,
 * document Uris from the external storage, downloads or media providers are mapped to a path
 * directly or through the _data lookup in getDataColumn. From Q on, file Uris give their path and
 * content Uris are copied into the external cache directory, with the copy's path returned. Below
 * Q, other content Uris query _data, and file Uris return their path.
 */
package app.core

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 将 content:// 或 file:// Uri 统一转换为本地文件路径。
 *
 * 处理以下场景：
 * - ExternalStorageProvider
 * - MediaStore（Images / Video / Audio）
 * - DownloadsProvider
 * - Android 10+：将 Uri 对应内容复制到应用外部缓存目录
 */
object MediaFilePathResolver {

    /** 查询 _data 列获取文件绝对路径。 */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        // Declared outside the try so that finally can close it even when the query or the column
        // lookup throws.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver
                .query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read, and a missing _data column throws
                // IllegalArgumentException to the caller.
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 给定 [uri] 返回本地绝对路径字符串，无法识别时返回 null。
     */
    fun getFilePathFromUri(context: Context?, uri: Uri): String? {
        // A null context yields null at once.
        context ?: return null
        // At exactly Q, a document Uri that no inner branch returns for falls through to the copy
        // branch below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, uri)) {

            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids have the form "type:rest", so "primary:DCIM/a.jpg" splits into
                // ["primary", "DCIM/a.jpg"] and the path becomes the external storage root plus
                // "/DCIM/a.jpg".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // Non-primary volumes fall through to the later branches.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) { // DownloadsProvider

                val id = DocumentsContract.getDocumentId(uri)
                // The document id is parsed as a Long, so a non-numeric id throws
                // NumberFormatException.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // The type picks the MediaStore table, and any other type leaves contentUri null.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // The part after the colon selects the row by _id, so "image:42" queries _id = 42.
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        // Android 10+：把内容复制到应用外部缓存目录后返回其路径
        var file: File? = null
        // From Q on, this block always returns, so the branches below run only before Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                // A file Uri's path is used as is, with no copy.
                file = File(uri.path!!)
            } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val contentResolver = context.contentResolver
                // 1.获取文件名
                val cursor = contentResolver.query(uri, null, null, null, null) ?: return null
                cursor.use { if (cursor.moveToFirst()) {
                    val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    try {
                        // 2.读取源文件内容
                        val inputStream = contentResolver.openInputStream(uri)
                        // 3.在应用外部缓存目录创建目标文件
                        val cache = context.externalCacheDir ?: throw NullPointerException()
                        // Math.random() + 1 lies in [1, 2), so the prefix is 1000 to 2000; 0.4567
                        // gives 1457, and "a.jpg" becomes "1457a.jpg". Only the name part of the
                        // display name is kept.
                        val fileName = (Math.random() + 1).let { Math.round(it * 1000) }.toString() +
                            File(displayName.toString()).name
                        val outFile = File(cache.absolutePath, fileName)
                        // The streams are closed whether or not the copy succeeds. An IOException is
                        // printed, and file then stays null.
                        inputStream!!.use { input ->
                            FileOutputStream(outFile).use { fos ->
                                // 4.写入内容到缓存目录
                                FileUtils.copy(input, fos)
                            }
                        }
                        // Set only after the copy has completed.
                        file = outFile
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } }
            }
            // Null when no file was produced: for other schemes, an empty cursor or a failed copy.
            return file?.absolutePath
        }
        // Reached only below Q.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            return if ("com.google.android.apps.photos.content" == uri.authority) {
                // For this authority, the last path segment is returned as the path.
                uri.lastPathSegment
            } else {
                getDataColumn(context, uri, null, null)
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }
}
