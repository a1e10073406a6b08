package app.core

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import java.util.concurrent.Executor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import v.VDraweeView

/**
 * Loads images from URLs into VDraweeViews through Fresco. An empty or null url clears the view.
 */
class ImageLoader private constructor() {
    fun load(view: VDraweeView?, url: String?, listener: ControllerListener<ImageInfo>?) {
        if (view == null) return
        if (url.isNullOrEmpty()) {
            view.setImageUrl(null)
            return
        }
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setControllerListener(listener)
            .setOldController(view.controller)
            .build()
    }

    fun loadImage(view: VDraweeView?, url: String?, listener: ControllerListener<ImageInfo>? = null) = load(view, url, listener)

    fun display(view: VDraweeView?, url: String?, listener: ControllerListener<ImageInfo>?) = load(view, url, listener)

    /**
     * Shows the image with rounded corners of radius dp and blurred by blurRadius pixels.
     */
    fun displayRounded(view: VDraweeView?, url: String?, radius: Int, blurRadius: Int) {
        if (view == null || url.isNullOrEmpty()) return
        view.hierarchy.roundingParams = RoundingParams.fromCornersRadius(DimenUtils.dpToPx(radius).toFloat())
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setPostprocessor(IterativeBoxBlurPostProcessor(blurRadius))
            .build()
        view.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(view.controller)
            .build()
    }

    /**
     * Fetches the image at url as a Bitmap and hands a copy of it to callback, or null when it
     * cannot be had; the callback runs on the thread that delivers the result.
     */
    fun load(url: String, callback: ActionCallback3<Any?>, options: ImageOptions) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                callback.call(bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback.call(null)
            }
        }, CallerThreadExecutor.getInstance())
    }

    /**
     * Loads the image at url as a bitmap (a system notification's picture) and hands a copy of it
     * to callback, on executor or else the main thread. A failed or empty load hands nothing on.
     */
    fun loadImage(url: String?, callback: ActionCallback3<Any?>, executor: Executor?) {
        if (url.isNullOrEmpty()) return
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline recycles its bitmap once this returns, so a copy is handed on.
                if (bitmap != null) callback.call(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, executor ?: UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Fetches the image into the cache ahead of its display.
     */
    fun prefetch(url: String?) {
        if (url.isNullOrEmpty()) return
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), null)
    }

    companion object {
        @JvmField
        val instance = ImageLoader()

        @JvmField
        val engine = instance

        @JvmField
        val shared = instance

        fun load(view: VDraweeView?, url: String?, listener: ControllerListener<ImageInfo>?) = instance.load(view, url, listener)
    }
}
