package app.core

import android.content.Context
import v.VDraweeView

/**
 * The image engine that the media picker loads its thumbnails and previews through
 * (ImageLoaderImpl); warmUp and clear go with the picker's list resuming and pausing.
 */
interface ImageLoaderApi {
    fun loadImage(context: Context, url: String?, imageView: VDraweeView)

    fun loadImage(url: String?, view: VDraweeView?)

    fun prefetchImage(view: VDraweeView?, url: String?)

    fun loadImage2(context: Context, url: String?, imageView: VDraweeView)

    fun warmUp(context: Context)

    fun clear(context: Context)
}
