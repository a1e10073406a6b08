/*
 * Decodes an image file into a bitmap that fits a target size and is turned to match its EXIF
 * orientation. ImageScaler also serves as an AppsFlyer request listener that only logs results,
 * and it supplies config and plugin lists. Its companion holds shared state: the repository,
 * several instances, a sequence counter, styleable attribute arrays and two string arrays.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.gms.ads.internal.overlay.zzo
import meow.world.hello.R

class ImageScaler : AppsFlyerRequestListener, Processor, ConfigProvider2, ErrorMapper {
    /**
     * Casts the event to zzo, so any other type throws ClassCastException, then calls zzbE on it.
     */
    override fun finish(event:Any?) {
        (event as zzo).zzbE()
    }

    override fun getConfig():Any? {
        // Reads through the supplier on every call instead of caching the value.
        return ConfigHolder.supplier.get().value()
    }

    override fun createPlugins(): Array<Plugin> {
        // Builds a new array with a new DefaultPlugin on each call.
        return arrayOf<Plugin>(DefaultPlugin())
    }

    override fun onError(errorCode: Int, errorDesc: String?) {
        Log.d("repo/App", " af onError code " + errorCode + " msg " + errorDesc);
    }
    override fun onSuccess() {
        Log.d("repo/App", " af onSuccess");
    }
    companion object {
        @JvmStatic
        @Synchronized
        fun getRepository(): NativeLoader {
            // Returns whatever repository holds now, which starts as a NativeLoader created with
            // the class.
            return repository
        }
        @JvmField
        var repository: NativeLoader = NativeLoader()
        // Styleable attribute arrays
        @JvmField
        val BorderView = intArrayOf(
            R.attr.border_color,
            R.attr.border_width,
            R.attr.rStrokeColor,
            R.attr.rStrokeWidth
        )
        @JvmField
        val ShadowView = intArrayOf(
            R.attr.shadowCorlor,
            R.attr.showShadow
        )
        @JvmField
        val DivideView = intArrayOf(
            R.attr.dlw_lineColor,
            R.attr.drawBottomLine,
            R.attr.drawIncludePadding,
            R.attr.drawLeftLine,
            R.attr.drawRightLine,
            R.attr.drawTopLine,
            R.attr.lineBottomMargin,
            R.attr.lineLeftMargin,
            R.attr.lineRightMargin,
            R.attr.lineTopMargin
        )
        @JvmField
        val RingProgressBar = intArrayOf(
            R.attr.ring_color,
            R.attr.ring_diameter,
            R.attr.ring_width
        )
        @JvmField
        var instance: ImageScaler? = null

        @JvmField
        val sInstance: ImageScaler = ImageScaler()
        @JvmField
        val sInstance2: ImageScaler = ImageScaler()
        @JvmField
        val smidSeq = SeqCounter(0)
        @JvmField
        val reserved_event_name = arrayOf<String>(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )
        @JvmField
        val reserved_params_name = arrayOf<String>(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )

        @JvmStatic
        fun decodeScaledBitmap(path: String?, weight: Int, height: Int): Bitmap? {
            val options = BitmapFactory.Options()
            // A bounds-only pass reads outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen first.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth;
            val height1 = options.outHeight;
            var nratio = 0
            // The longer side picks the divisor. For a 4000x3000 file with weight 1000, the ratio
            // is 4000/1000 = 4.
            if (width > height1) {
                nratio = width / weight
            } else {
                nratio = height1 / height
            }
            // Integer division yields 0 when the image is already smaller than the bounds, and
            // inSampleSize needs at least 1.
            if (nratio < 1) {
                nratio = 1
            }
            options.inJustDecodeBounds = false
            // The decoder rounds this down to a power of two, so a ratio of 5 samples by 4.
            options.inSampleSize = nratio
            // Returns null for an unreadable file, which falls through to the final return null.
            var bitmap = BitmapFactory.decodeFile(path, options)

            if (bitmap != null) {
                val realWidth = bitmap.width
                val realHeight = bitmap.height
                val fw: Float
                val fh: Float
                var scaleRatio: Float
                var degree = 0
                // An image already inside both bounds comes back as decoded, without any EXIF
                // rotation.
                if(realWidth < weight && realHeight < height){
                    return bitmap
                }
                if (realWidth > realHeight) {
                    fw = weight.toFloat()
                    fh = realWidth.toFloat()
                } else {
                    fw = height.toFloat()
                    fh = realHeight.toFloat()
                }
                // Portrait 3000x4000 with height 800 samples by 4 to 750x1000, giving a scale of
                // 800/1000 = 0.8 and a 600x800 result.
                scaleRatio = fw / fh;
                var result: Bitmap? = null

                val matrix = Matrix()
                try {
                    val exif = ExifInterface(path)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                    }
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }

                }

                matrix.postScale(scaleRatio, scaleRatio)
                // Scaling comes first and rotation second, so the rotation acts on the already
                // scaled size.
                matrix.postRotate(degree.toFloat());
                result = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true)
                // createBitmap can return the source itself when the matrix leaves it unchanged,
                // so the source is recycled only when a new bitmap was made.
                if (result != bitmap) {
                    bitmap.recycle()
                }
                return result
            }
            return null
        }
    }
}
