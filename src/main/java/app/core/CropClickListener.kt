/*
 * Handles a click on the crop screen by mapping the crop frame onto the loaded bitmap's pixels,
 * cropping and masking that bitmap, writing it as JPEG to a new temp file and broadcasting the
 * file's Uri under "cropIwa_action_crop_completed". Flag 8193 only adds a tracking event. Nothing
 * happens when E or c.m is set on the view, when no bitmap is loaded, or when the computed
 * rectangle falls outside the bitmap. A failed write shows a toast instead of broadcasting.
 */
package app.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.view.View
import java.io.OutputStream
import java.util.Objects
import dramero.world.android.mediapicker.CropActivity

class CropClickListener(private val flag: Int, private val cropActivity: CropActivity) : ActionCallback3<Any> {
    override fun call(view: Any) {
        val activity = cropActivity
        view as View

        if (flag == 8193) {
            EventTracker.trackEventByName(AppState.track, "e_ugc_image_crop_choose")
        }

        Objects.requireNonNull(activity)

        val destFile = TempFiles.create("jpg")
        val destUri = Uri.fromFile(destFile)
        val format = Bitmap.CompressFormat.PNG
        val compressFormat = Bitmap.CompressFormat.JPEG

        val cropIwaView = activity.binding.cropView

        if (!cropIwaView.E && !cropIwaView.c.m) {
            cropIwaView.a_4.m()
            // RectF(RectF) copies the rectangle, so later changes to a_4.h do not alter srcRect or
            // dstRect.
            val srcRect = RectF(cropIwaView.a_4.h)
            cropIwaView.a_4.m()
            val dstRect = RectF(cropIwaView.a_4.h)
            val actualCropRect = cropIwaView.b.getCropRect()

            val srcToDstRect = CropArea.mapRect(srcRect, dstRect)
            val dstToActualCropRect = CropArea.mapRect(srcRect, actualCropRect)

            val cropInfo = CropArea(srcToDstRect, dstToActualCropRect)

            val imageSource = cropIwaView.c.n.e()

            val bitmap = cropIwaView.G
            if (bitmap != null) {

                // Each value combines a bitmap dimension, an edge or size of the actual crop rect,
                // and a size of the mapped frame; x and width use horizontal values, y and height
                // vertical ones.
                val x = cropInfo.toRealCoordinate(bitmap.width, dstToActualCropRect.left, srcToDstRect.width())
                val y = cropInfo.toRealCoordinate(bitmap.height, dstToActualCropRect.top, srcToDstRect.height())
                val width = cropInfo.toRealCoordinate(bitmap.width, dstToActualCropRect.width(), srcToDstRect.width())
                val height = cropInfo.toRealCoordinate(bitmap.height, dstToActualCropRect.height(), srcToDstRect.height())

                // For a 1000 px wide bitmap with x 900 and width 200, 900 + 200 = 1100 exceeds
                // 1000, so the method returns with no toast and no broadcast.
                if (x < 0 || y < 0 || x + width > bitmap.width || y + height > bitmap.height) {
                    return
                }

                cropIwaView.H = true

                val bitmapManager = CropBitmapManager.instance

                val context = cropIwaView.context

                val sourceBitmap = cropIwaView.G

                Objects.requireNonNull(bitmapManager)

                var outputStream: OutputStream? = null
                try {
                    // The bitmap is cropped first and the mask from imageSource is applied to the
                    // cropped result.
                    var croppedBitmap = imageSource.applyMask(cropInfo.cropBitmap(sourceBitmap))

                    outputStream = context.contentResolver.openOutputStream(destUri)
                    // JPEG at quality 100, the highest value compress accepts.
                    croppedBitmap.compress(compressFormat, 100, outputStream)

                    // The stream is closed before the bitmaps are recycled; on the failure path it
                    // is closed in the catch instead.
                    outputStream?.let { closeStream(it) }

                    // sourceBitmap is the same object as the view's G, so the view's bitmap can no
                    // longer be drawn after this.
                    sourceBitmap.recycle()
                    croppedBitmap.recycle()
                } catch (e: Exception) {
                    outputStream?.let { closeStream(it) }
                    ToastUtils.show("Edit failed please try again")
                    return
                }

                // Reached only after a successful write, so the broadcast carries the written
                // destUri.
                val successIntent = Intent("cropIwa_action_crop_completed")
                successIntent.putExtra("extra_uri", destUri)

                context.sendBroadcast(successIntent)
            }
        }
    }

    /**
     * Errors from close are swallowed, so a failing close neither replaces the original exception
     * nor stops the success path.
     */
    private fun closeStream(stream: OutputStream) {
        try {
            stream.close()
        } catch (e: Exception) {
        }
    }
}
