package app.core

import android.content.Context
import android.net.Uri
import com.google.android.gms.ads.VideoController
import java.io.File
import v.VDraweeView

/**
 * Every loader goes through apiClient; paths starting with /storage are converted to file URIs
 * first.
 */
internal object ImageLoaderImpl : ImageLoaderApi, ImageLifecycle, ErrorMapper {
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

    override fun onResume() {}

    override fun onPause() {}

    /**
     * Always reports false.
     */
    override val isDrawing: Boolean
        get() = false

    fun edgePath(length: Float, center: Float, fraction: Float, path: TouchEvent) {
        path.moveTo(length, 0.0f)
    }

    /**
     * input must be a VideoLifecycleCallbacks or the cast throws.
     */
    override fun invokeListener(input: Any) {
        (input as VideoController.VideoLifecycleCallbacks).onVideoStart()
    }
}
