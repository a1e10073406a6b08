package app.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.io.File
import v.VDraweeView

/**
 * The media picker's image engine. Every loader goes through apiClient; paths starting with
 * /storage are converted to file URIs first. (The drawing lifecycle, edge path and ad video hooks
 * that shared this object stand in ImageLoaderImplInternals.)
 */
internal object ImageLoaderImpl : ImageLoaderApi {
    override fun loadImage(context: Context, url: String?, imageView: VDraweeView) {
        // An invalid context or a null url loads nothing.
        if (!context.isContextValid) return
        val path = url ?: return

        if (path.startsWith("/storage")) {
            MeowApplication.apiClient.loadImage(url = Uri.fromFile(File(path)).toString(), view = imageView)
        } else {
            MeowApplication.apiClient.loadImage(url = path, view = imageView)
        }
    }

    override fun loadImage(url: String?, view: VDraweeView?) {
        val path = url ?: return

        if (path.startsWith("/storage")) {
            MeowApplication.apiClient.loadImage(url = Uri.fromFile(File(path)).toString(), view = view)
        } else {
            MeowApplication.apiClient.loadImage(url = path, view = view)
        }
    }

    /**
     * Loads into the view the same way loadImage does, with no context check.
     */
    override fun prefetchImage(view: VDraweeView?, url: String?) {
        if (url == null) return

        if (url.startsWith("/storage")) {
            MeowApplication.apiClient.loadImage(url = Uri.fromFile(File(url)).toString(), view = view)
        } else {
            MeowApplication.apiClient.loadImage(url = url, view = view)
        }
    }

    override fun loadImage2(context: Context, url: String?, imageView: VDraweeView) {
        if (!context.isContextValid) return
        val path = url ?: return

        if (path.startsWith("/storage")) {
            MeowApplication.apiClient.loadImage(url = Uri.fromFile(File(path)).toString(), view = imageView)
        } else {
            MeowApplication.apiClient.loadImage(url = path, view = imageView)
        }
    }

    /**
     * Only reads isContextValid; nothing is warmed or cleared.
     */
    override fun warmUp(context: Context) {
        context.isContextValid
    }

    override fun clear(context: Context) {
        context.isContextValid
    }
}

/** False for an activity that is finishing or destroyed, where no image may be loaded. */
private val Context.isContextValid: Boolean
    get() = (this as? Activity)?.let { !it.isFinishing && !it.isDestroyed } ?: true
