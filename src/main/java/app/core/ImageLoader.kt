package app.core

import android.net.Uri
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
