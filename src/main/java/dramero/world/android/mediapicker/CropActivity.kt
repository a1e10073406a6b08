/*
 * Lets the user crop one image to a fixed aspect ratio and returns the cropped image's URI. The
 * caller builds the intent with CropActivityIntentBuilder, and onCreate reads its extras back.
 * source_code selects the page-view event and the title bar, image_crop_width and
 * image_crop_height set the overlay ratio, and image_uri names the image that is loaded on a
 * background thread. Results flow through the crop view's listeners: a completed save returns
 * RESULT_OK with the new URI, cancel returns RESULT_CANCELED, and invalid crops or errors just
 * finish.
 */
package dramero.world.android.mediapicker

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import app.core.ActivityCropBinding
import app.core.AppState
import app.core.EglUtils
import app.core.AnalyticsTracker as PageTracking
import app.core.ViewHelper
import com.steelkiwi.cropiwa.AspectRatio
import com.steelkiwi.cropiwa.config.OverlayStyle
import com.steelkiwi.cropiwa.config.ScaleType
import com.steelkiwi.cropiwa.image.ImageLoadCallback
import com.steelkiwi.cropiwa.image.LoadImageTask
import com.steelkiwi.cropiwa.shape.CropIwaRectShape
import kotlin.jvm.JvmOverloads
import kotlin.math.sqrt
import meow.world.hello.R
import dramero.world.android.viewmodel.app.DrameRoAct

class CropActivity : DrameRoAct() {

    lateinit var binding: ActivityCropBinding
    /**
     * Stays empty until onCreate copies the intent extra into it.
     */
    var imageUri: String = ""

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        val rootView: View = binding.root
        setContentView(rootView)
        val sourceCode = intent.getIntExtra("source_code", 0)
        // SOURCE_CODE_FOR_CHAT_BG has no branch of its own, so it is tracked as a regular user.
        when (sourceCode) {
            CropActivityIntentBuilder.SOURCE_CODE_FOR_AVATAR -> {
                AppState.track.trackPageView("p_meow_photo_edit", "user_type", "new")
            }
            CropActivityIntentBuilder.SOURCE_CODE_FOR_DISCOVER_MOMENT -> {
                PageTracking.trackPageViewByName(AppState.track, "p_ugc_image_crop_pop")
            }
            else -> {
                AppState.track.trackPageView("p_meow_photo_edit", "user_type", "regular")
            }
        }
        val margin = 0.02f
        val initialImageConfig = binding.cropView.configureImage()
        initialImageConfig.minScale = margin
        // Zoom limit scales with screen width: a 1080-pixel-wide screen gives 1080 * 0.9 / 540 =
        // 1.8. These values are replaced by the second image configuration further down.
        initialImageConfig.maxScale = ViewHelper.getScreenWidth() * 0.9f / 540f
        initialImageConfig.apply()
        // Prefixing an empty string turns a missing extra into the text "null" instead of a null
        // value.
        imageUri = "" + intent.getStringExtra("image_uri")
        // Largest bitmap size for this device, limited by screen diagonal, canvas and GL texture size
        val displaySize = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.getSize(displaySize)
        // Screen diagonal in pixels, truncated: a 1080 x 1920 display gives sqrt(1166400 +
        // 3686400) ≈ 2202.9, so 2202.
        val displaySizeReference = sqrt(Math.pow(displaySize.x.toDouble(), 2.0) + Math.pow(displaySize.y.toDouble(), 2.0)).toInt()
        var max = displaySizeReference
        val canvas = Canvas()
        val canvasMax = minOf(canvas.maximumBitmapWidth, canvas.maximumBitmapHeight)
        // A limit of 0 or less is ignored, so max only shrinks when a positive limit is reported.
        if (canvasMax > 0) {
            max = minOf(max, canvasMax)
        }
        val glMax = try {
            EglUtils.getMaxTextureSize()
        } catch (e: Exception) {
            Log.d("EglUtils", "getMaxTextureSize: ", e)
            0
        }
        if (glMax > 0) {
            max = minOf(max, glMax)
        }
        Log.d("BitmapLoadUtils", "maxBitmapSize: $max")
        val mImageSource = Uri.parse(imageUri)
        val overlayConfig = binding.cropView.configureOverlay()
        overlayConfig.setCropShape(CropIwaRectShape(overlayConfig))
        overlayConfig.dynamicCrop = false
        overlayConfig.maintainAspectRatio = false
        // Missing extras default to 1:1; CropRequest's no-argument constructor sends 9:16.
        overlayConfig.aspectRatio = AspectRatio(intent.getIntExtra("image_crop_width", 1), intent.getIntExtra("image_crop_height", 1))
        overlayConfig.showGrid = false
        overlayConfig.style = OverlayStyle.PLAIN
        // Notify the overlay config listeners of the changes
        overlayConfig.pendingListeners.addAll(overlayConfig.listeners)
        for (listener in overlayConfig.pendingListeners) {
            listener.onConfigChanged()
        }
        overlayConfig.pendingListeners.clear()
        val imageConfig = binding.cropView.configureImage()
        imageConfig.scale = 0.02f
        imageConfig.maxScale = 6f
        imageConfig.minScale = 0.2f
        // Final image settings before loading: zoom between 0.2 and 6, with the image fitted
        // inside the view.
        imageConfig.scaleType = ScaleType.CENTER_INSIDE
        imageConfig.apply()
        val cropView = binding.cropView
        cropView.f = mImageSource
        val context = cropView.context
        Uri.parse("")
        val loadCallback = ImageLoadCallback(cropView)
        // Decoding runs on the shared AsyncTask thread pool, so onCreate returns before the image
        // is ready.
        LoadImageTask(context, mImageSource, loadCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        binding.cropView.setCropSaveCompleteListener {
            // The saved image's location is turned into a string under the same image_uri key the
            // intent used.
            setResult(RESULT_OK, Intent().putExtra("image_uri", "$it"))
            finish()
        }
        // Invalid crops and errors finish without calling setResult, so the caller gets the
        // default RESULT_CANCELED.
        binding.cropView.setInvalidCroppingListener {
            finish()
        }
        binding.cropView.setErrorListener {
            finish()
        }
        binding.cropView.setImageLoadListener {
        }
        ViewHelper.setDebouncedClickListener(binding.cancel, {
            setResult(RESULT_CANCELED)
            finish()
        }, null)
        ViewHelper.setDebouncedClickListener(binding.choose, {
            // Starts the crop; this click neither sets a result nor finishes the activity by
            // itself.
            binding.cropView.crop()
        }, null)
        // Only the discover-moment flow makes the title bar visible here.
        if (sourceCode == CropActivityIntentBuilder.SOURCE_CODE_FOR_DISCOVER_MOMENT) {
            ViewHelper.setVisibleOrInvisible(binding.titleBar, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.cropView.b()
    }

    companion object {
        @JvmField
        val intentBuilder = CropActivityIntentBuilder()
    }

    class CropActivityIntentBuilder {
        @JvmOverloads
        fun createIntent(act: Context, imageUri: String, sourceCode: Int, cropWidth: Int = 1, cropHeight: Int = 1): Intent {
            return Intent(act, CropActivity::class.java).apply {
                putExtra("image_uri", imageUri)
                putExtra("source_code", sourceCode)
                putExtra("image_crop_width", cropWidth)
                putExtra("image_crop_height", cropHeight)
            }
        }

        companion object {
            /**
             * Compared against the source_code extra in onCreate; CHAT_BG is the default that
             * CropRequest uses.
             */
            const val SOURCE_CODE_FOR_DISCOVER_MOMENT = 8193
            const val SOURCE_CODE_FOR_CHAT_BG = 8194
            const val SOURCE_CODE_FOR_AVATAR = 1001
        }
    }
}
