/*
 * Stand-in for the picture-selector library's picker screen (not served). It runs the pick that
 * SelectionModel set up (MediaPickerConfig.current): it opens Android's own image picker
 * (ACTION_GET_CONTENT for any image type), copies the picked image into the cache folder, turns a file
 * above the size limit away and lets the user pick again, sends the copy through the crop launcher
 * (whose result, extra "image_uri" under request code 69, becomes cutPath; without a crop launcher
 * cutPath is the copy) and hands the picked media on: as the activity result (extra
 * MediaSelection.EXTRA_RESULT_SELECTION) and to the result callback. A cancel at any step ends the
 * pick with RESULT_CANCELED and onCancel.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.IOException
import meow.world.hello.R

class PictureSelectorActivity : FragmentActivity() {
    private var config: MediaPickerConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = MediaPickerConfig.current
        if (config == null) {
            // No pick was set up (the process was restarted since): nothing to hand on.
            finish()
            return
        }
        config?.selectionConfig?.animationConfig?.let { overridePendingTransition(it.enterAnim, 0) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(PickerFragment(), FRAGMENT_TAG).commit()
        }
    }

    /** Ends the pick with the media, or cancelled when null. */
    internal fun deliver(media: LocalMedia?) {
        val callback = config?.resultCallback
        if (media == null) {
            setResult(Activity.RESULT_CANCELED)
            callback?.onCancel()
        } else {
            val list = arrayListOf(media)
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaSelection.EXTRA_RESULT_SELECTION, list))
            callback?.onResult(list)
        }
        MediaPickerConfig.current = null
        finish()
        config?.selectionConfig?.animationConfig?.let { overridePendingTransition(0, it.exitAnim) }
    }

    /** Copies the picked image into the cache folder, or null when it cannot be read. */
    internal fun copyIn(uri: Uri): LocalMedia? {
        val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
        val folder = File(cacheDir, "picker").apply { mkdirs() }
        val file = File(folder, "pick_${System.currentTimeMillis()}.$extension")
        return try {
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            LocalMedia(path = file.path, realPath = file.path, mimeType = mimeType)
        } catch (e: IOException) {
            Log.w("picture selector", "cannot read $uri", e)
            null
        }
    }

    /** True when the file is within the size limit; otherwise the user is told. */
    internal fun withinLimit(media: LocalMedia): Boolean {
        val config = config ?: return true
        if (config.maxFileSize <= 0 || File(media.path).length() <= config.maxFileSize) return true
        File(media.path).delete()
        if (config.limitChecker?.checkMediaLimit(this, config, MediaLimitChecker.LIMIT_MAX_FILE_SIZE) != true) {
            val megabytes = (config.maxFileSize / (1024 * 1024)).toInt()
            Toast.makeText(this, getString(R.string.picker_file_too_large, megabytes), Toast.LENGTH_SHORT).show()
        }
        return false
    }

    internal val cropLauncher: CropLauncher?
        get() = config?.cropLauncher

    /** Opens the system picker and takes its answer, and the crop's, through onActivityResult. */
    class PickerFragment : Fragment() {
        private var picked: LocalMedia? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                pick()
            } else {
                picked = BundleCompat.getParcelable(savedInstanceState, KEY_PICKED, LocalMedia::class.java)
            }
        }

        private fun pick() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_PICK)
        }

        @Deprecated("the crop launcher answers through onActivityResult")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val host = requireActivity() as PictureSelectorActivity
            if (resultCode != Activity.RESULT_OK) {
                host.deliver(null)
                return
            }
            when (requestCode) {
                REQUEST_PICK -> {
                    val media = data?.data?.let { host.copyIn(it) }
                    when {
                        media == null -> host.deliver(null)
                        !host.withinLimit(media) -> pick()
                        else -> {
                            val crop = host.cropLauncher
                            if (crop == null) {
                                media.cutPath = media.path
                                host.deliver(media)
                            } else {
                                picked = media
                                crop.launchCrop(this, Uri.fromFile(File(media.path)))
                            }
                        }
                    }
                }
                REQUEST_CROP -> {
                    val media = picked
                    val cropped = data?.getStringExtra("image_uri")
                    if (media == null || cropped == null) {
                        host.deliver(null)
                    } else {
                        val uri = Uri.parse(cropped)
                        media.cutPath = if (uri.scheme == null || uri.scheme == "file") uri.path ?: cropped else cropped
                        host.deliver(media)
                    }
                }
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            picked?.let { outState.putParcelable(KEY_PICKED, it) }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "picture_selector"
        private const val KEY_PICKED = "picked"
        private const val REQUEST_PICK = 188

        /** The request code under which the crop launcher answers. */
        private const val REQUEST_CROP = 69
    }
}
