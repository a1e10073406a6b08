package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picked image or video: where it is (path, or realPath on file systems before Android Q),
 * the cropped copy that is uploaded (cutPath), its MIME type and size (0 while unknown).
 */
@Parcelize
class LocalMedia(
    @JvmField var path: String = "",
    @JvmField var realPath: String = "",
    @JvmField var cutPath: String = "",
    @JvmField var mimeType: String = "",
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
) : Parcelable
