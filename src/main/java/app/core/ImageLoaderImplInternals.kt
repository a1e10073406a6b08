package app.core

import com.google.android.gms.ads.VideoController

/**
 * Hooks of SDK internals (a drawing lifecycle, a shape's edge path, an ad video's start) that
 * shared the object ImageLoaderImpl; nothing in the app calls them.
 */
internal object ImageLoaderImplInternals : ImageLifecycle, ErrorMapper {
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
