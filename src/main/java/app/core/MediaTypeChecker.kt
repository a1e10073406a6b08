package app.core

/** What kind of media a MIME type names. */
object MediaTypeChecker {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image")

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video")

    /** Whether a picked path is a web address (http or https), which is not copied. */
    @JvmStatic
    fun isRemote(path: String?): Boolean = path != null && (path.startsWith("http://") || path.startsWith("https://"))

    /** Whether a picked path is a content URI, which is read through the content resolver. */
    @JvmStatic
    fun isContentUri(path: String?): Boolean = path != null && path.startsWith("content://")
}
