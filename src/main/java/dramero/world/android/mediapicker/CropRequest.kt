/*
 * Starts CropActivity from a fragment for a picked image URI, first rewriting URIs that come from
 * two specific content authorities. The no-argument constructor requests the chat-background
 * source with a 9:16 ratio. The one-argument constructor takes any source code and uses 1:1. The
 * result comes back to the fragment under request code 69.
 */
package dramero.world.android.mediapicker

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import app.core.CropLauncher
import app.core.ImageStore
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class CropRequest : CropLauncher {
    val sourceCode: Int
    val cropWidth: Int
    val cropHeight: Int

    constructor() {
        sourceCode = CropActivity.CropActivityIntentBuilder.SOURCE_CODE_FOR_CHAT_BG
        cropWidth = 9
        cropHeight = 16
    }

    constructor(sourceCode: Int) {
        this.sourceCode = sourceCode
        this.cropWidth = 1
        this.cropHeight = 1
    }

    override fun launchCrop(fragment: Fragment?, uri: Uri) {
        var mSourceUri: Uri = uri

        val context: Context? = fragment?.context
        if ("content".equals(mSourceUri.scheme, ignoreCase = true)) {
            if ("com.google.android.apps.photos.content" == mSourceUri.authority) {
                // For this authority, the last path segment itself is parsed as the new URI.
                mSourceUri = Uri.parse(mSourceUri.lastPathSegment)
            } else if ("com.google.android.apps.photos.contentprovider" == mSourceUri.authority) {
                val authority = if (mSourceUri.authority != null) {
                    var inputStream: InputStream? = null
                    var resultString: String? = null
                    try {
                        // Copies the image: the stream is decoded into a bitmap and saved through
                        // ImageStore, and the returned location becomes the new URI. A
                        // FileNotFoundException leaves resultString null.
                        inputStream = context!!.contentResolver.openInputStream(mSourceUri)
                        resultString = ImageStore.saveBitmap(context, BitmapFactory.decodeStream(inputStream)).toString()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            // The stream is closed whether or not decoding succeeded.
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                    resultString
                } else {
                    null
                }
                mSourceUri = Uri.parse(authority)
            }
        }
        // fragment must be non-null here, because the !! throws otherwise.
        val cropIntent = CropActivity.intentBuilder.createIntent(fragment?.requireContext()!!, mSourceUri.toString(), sourceCode, cropWidth, cropHeight)
        fragment?.startActivityForResult(cropIntent, 69)
    }
}
