/*
 * Implements ObjectConsumer and ShareEntry, and its companion holds a shared counter plus several
 * separate ShareHelper instances. newStagingRequest builds a POST to the staging resources
 * endpoint from a file or content Uri. A file Uri is opened as a read-only descriptor, and a
 * content Uri is passed along as it is. refreshRules replaces the loaded action rules with those
 * from the cached app settings and routes failures through SafeCall. score ranks codecs and accept
 * fires an EventTarget.
 */
package app.core

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor

import com.facebook.FacebookException

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

class ShareHelper : ObjectConsumer, ShareEntry {

    companion object {
        @JvmField
        var active = false

        @JvmField
        var count = 0

        @JvmField
        val instance = ShareHelper()

        @JvmField
        val modeState = ModeState(0)

        @JvmField
        val initialValue = InitialValue(1)

        @JvmField
        val imageDeviceKey = ImageDeviceKey()

        @JvmField
        val codecScorer = ShareHelper()

        @JvmField
        val consumer = ShareHelper()

        @JvmStatic
        fun decrementCount() {
            if (count > 0) {
                count--
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun newStagingRequest(
            accessToken: RequestContext?,
            imageUri: Uri,
            callback: AccessTokenRequest.EventListener?
        ): AccessTokenRequest {
            val path = imageUri.getPath()
            // A file Uri with a null path falls through to the scheme check below and throws,
            // because its scheme is not content.
            if ("file" == imageUri.getScheme()) {
                if (path != null) {
                    // Throws FileNotFoundException if the file cannot be opened.
                    val open =
                        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                    val fileRef = AccessTokenRequest.ParcelableFileRef(open)
                    val bundle = Bundle(1)
                    bundle.putParcelable("file", fileRef)
                    return AccessTokenRequest(
                        accessToken,
                        "me/staging_resources",
                        bundle,
                        HttpMethod.POST,
                        callback,
                        32
                    )
                }
            }
            // Any scheme other than file or content is rejected.
            if (!"content".equals(imageUri.getScheme())) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            val fileRef = AccessTokenRequest.ParcelableFileRef(imageUri)
            val bundle = Bundle(1)
            bundle.putParcelable("file", fileRef)
            return AccessTokenRequest(
                accessToken,
                "me/staging_resources",
                bundle,
                HttpMethod.POST,
                callback,
                32
            )
        }
    }

    fun refreshRules() {
        if (SafeCall.isDisabled(this)) {
            return
        }
        try {
            // If the settings or their rules are missing, the current rules are kept untouched.
            val settings = AppSettingsCache.querySettings(AppContextHolder.getAppId(), false) ?: return
            val rules = settings.rules ?: return
            try {
                (ActionRules.rules() as CopyOnWriteArraySet<*>).clear()
                ActionRules.loadRules(JSONObject(rules))
            } catch (e: JSONException) {
                // malformed rules are ignored
            }
        } catch (e: Throwable) {
            // Any other failure, including a rules set that is not a CopyOnWriteArraySet, goes to
            // SafeCall.handle.
            SafeCall.handle(e, this)
        }
    }

    override fun score(option: Any): Int {
        // The option must be a CodecInfo. Names starting with "OMX.google" score 1 and all others
        // 0.
        val info = option as CodecInfo
        return if (info.name.startsWith("OMX.google")) 1 else 0
    }

    override fun accept(document: Any) {
        (document as EventTarget).fire()
    }
}
