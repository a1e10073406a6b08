/*
 * Resolves an image source, including document, content and file URIs, to a filesystem path. It
 * then either compresses the image into a file in the app's external cache or hands back the
 * original file. Settings come from the Builder, and the cache directory is looked up on the first
 * compressFile call and then reused. A Handler bound to the main looper routes start, success and
 * error messages to the listener, so listener callbacks run on the main thread.
 */
package app.core

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Locale

class ImageCompressor(builder: Builder) : Handler.Callback {

    var mRenamer: FileRenamer? = null
    var inputs: ArrayList<Any>?=null
    var mCacheDir: String? = null
    var mHandler: Handler? = null
    var mListener: CompressionListener? = null
    var mQuality: Int = 0
    var mFilter: CompressFilter? = null

    init {
        inputs = builder.inputs
        mQuality = builder.quality
        mRenamer = builder.renamer
        mListener = builder.listener
        mFilter = builder.filter
        // Passing this as the callback sends every message posted to the handler through
        // handleMessage.
        mHandler = Handler(Looper.getMainLooper(), this)
    }

    @Throws(IOException::class)
    fun compressFile(context: Context, image: ImageSource): File? {
        // If the strategy returns an empty suffix, the output name built below falls back to
        // ".jpg".
        val suffix: String = CompressStrategy.SINGLE.extSuffix(image)

        if (TextUtils.isEmpty(mCacheDir))
            mCacheDir = getDiskCacheDir(context)!!.absolutePath

        var cacheBuilder = StringBuilder()
        // The default output name is the timestamp in milliseconds followed by a random number
        // from 0 to 999. A timestamp of 1000 and a random value of 42 give "<cache>/100042.jpg".
        cacheBuilder.append(mCacheDir)
                .append("/")
                .append(System.currentTimeMillis())
                .append((Math.random() * 1000).toInt())
                .append(if (TextUtils.isEmpty(suffix)) ".jpg" else suffix)

        var result: File? = File(cacheBuilder.toString())

        // Plain paths are used as given. Only a content-style path is rewritten by the branches
        // below, and a URI that cannot be resolved leaves an empty path.
        var originPath: String? = image.path

        //determine if the source get from URI
        val isContentUri = CompressStrategy.isContent(image.path)
        if (isContentUri) {
            val uri = Uri.parse(image.path)
            if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {

                // ExternalStorageProvider
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
                    // and the relative path "DCIM/a.jpg". Any other volume resolves to an empty
                    // path.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        // The relative path is joined to the shared storage root.
                        originPath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else {
                        originPath = ""
                    }

                } else if ("com.android.providers.downloads.documents" == uri.authority) {

                    // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    // A "raw:" id carries the file path itself. Otherwise the id, or its part after
                    // ":", must parse as a Long, else the path is "".
                    val rowId = id.substringAfter(":").toLongOrNull()
                    // "raw:/sdcard/a.jpg" gives "/sdcard/a.jpg", and "msf:12" looks up row 12 in
                    // the external files table. "34" has no colon, so substringAfter returns it
                    // whole and row 34 of public downloads is queried. A non-numeric id gives an
                    // empty path.
                    originPath = if (id.startsWith("raw:")) {
                        id.substring(4)
                    } else if (rowId == null) {
                        ""
                    } else {
                        val contentUri = ContentUris.withAppendedId(
                                if (id.startsWith("msf:")) MediaStore.Files.getContentUri("external")
                                else Uri.parse("content://downloads/public_downloads"), rowId)
                        UriPathResolver.getDataColumn(context.applicationContext, contentUri, null, null)
                    }

                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val type = split[0]
                    var contentUri: Uri? = null

                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = "_id=?"
                    // For an id like "image:57", the query selects row 57 of the images table by
                    // _id.
                    val selectionArgs = arrayOf(split[1])

                    originPath = UriPathResolver.getDataColumn(context.applicationContext, contentUri, selection, selectionArgs)
                } else {
                    originPath = ""
                }

            } else if ("content".equals(uri.scheme, ignoreCase = true)) {

                // Photos content URIs use their last path segment as the path. Other content URIs
                // are resolved through their data column.
                originPath = if ("com.google.android.apps.photos.content" == uri.authority)
                    uri.lastPathSegment
                else
                    UriPathResolver.getDataColumn(context.applicationContext, uri, null, null)

            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                originPath = uri.path
            } else {
                originPath = ""
            }

        }


        // With a renamer set, the output file gets a "CMP_"-prefixed name that keeps the source's
        // extension. For example, "/a/b.png" keeps ".png", and a path with no dot gets ".jpg".
        if (mRenamer != null) {
            val i = originPath!!.lastIndexOf(".")
            val ext = if (i != -1) originPath.substring(i) else ".jpg"

            val name = NameFactory.newName("CMP_") + ext
            if (TextUtils.isEmpty(mCacheDir))
                mCacheDir = getDiskCacheDir(context)!!.absolutePath

            cacheBuilder = StringBuilder().append(mCacheDir).append("/").append(name)
            result = File(cacheBuilder.toString())
        }

        // A ".gif" path never matches the four listed extensions, so inter is true and the
        // compress branch is skipped. This branch returns directly rather than through result.
        if (mFilter != null) {
            val inter = (!originPath!!.lowercase(Locale.getDefault()).endsWith(".jpg")
                    && !originPath.lowercase(Locale.getDefault()).endsWith(".jpeg")
                    && !originPath.lowercase(Locale.getDefault()).endsWith(".png")
                    && !originPath.lowercase(Locale.getDefault()).endsWith(".heic"))
            val interGif = inter || MediaTypeChecker.isAnimated(originPath)

            // .gif sources are never compressed
            return if (!(interGif && originPath.lowercase(Locale.getDefault()).endsWith(".gif")) && CompressStrategy.SINGLE.needCompress(mQuality, originPath)) {
                FileCompressor(image, result!!).compress()
            } else {
                File(originPath)
            }
        } else if (CompressStrategy.SINGLE.needCompress(mQuality, originPath)) {

            result = FileCompressor(image, result!!).compress()
        } else {
            result = File(originPath!!)
        }

        return result
    }

    /**
     * Returns the "luban_disk_cache" directory inside the external cache directory of the application.
     *
     * @param context A context.
     * @see android.content.Context.getExternalCacheDir
     * *
     * @return A cache directory on external storage, or null if one cannot be found.
     */
    fun getDiskCacheDir(context: Context): File? {

        var cacheDir  = context.externalCacheDir
        if (cacheDir != null) {
            cacheDir = File(cacheDir, "luban_disk_cache")

            // mkdirs returns false when the directory already exists, so an existing directory is
            // accepted through the second check.
            if (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory) {
                return cacheDir
            }

        } else if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, "default disk cache dir is null")
        }
        return null
    }


    /**
     * Success messages carry the output File in obj and the source in the "source" bundle entry.
     * Error messages carry a Throwable, but only the source reaches onError.
     */
    override fun handleMessage(message: Message): Boolean {
        when(message.what){
            MSG_COMPRESS_START ->{
                if (mListener != null)
                    mListener!!.onStart()
            }
            MSG_COMPRESS_SUCCESS ->{
                if (mListener != null)
                mListener!!.onSuccess(message.data.getString("source"), message.obj as File )
            }
            MSG_COMPRESS_ERROR -> {
                if (mListener != null) {
                    val source = message.data.getString("source")
                    val error = message.obj as Throwable
                    mListener!!.onError(source)
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    /**
     * Holds the settings copied into the compressor at construction. Quality defaults to 100 and
     * inputs to an empty list, while the context is not copied.
     */
    class Builder(var context: Context) {

        var listener: CompressionListener? = null
        var renamer: FileRenamer? = null
        var filter: CompressFilter? = null
        var inputs: ArrayList<Any>? =  ArrayList()


        var quality = 100

    }

    companion object {
        private const val TAG = "Luban"
        /**
         * These are the message what codes read in handleMessage.
         */
        private const val MSG_COMPRESS_SUCCESS = 0
        private const val MSG_COMPRESS_START = 1
        private const val MSG_COMPRESS_ERROR = 2
    }

}
