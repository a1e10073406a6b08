/*
 * Loads an SVGA animation for one request and reports the outcome to an animation target. load
 * starts the fetch through the cache loader's factory and registers this object as the listener.
 * The success and failure callbacks then record the final state and post a task to UiExecutor for
 * the target. These tasks are posted rather than run directly.
 */
package app.core

import android.text.TextUtils

import com.weltelor.library.svga.SVGAnimationView
import com.weltelor.library.svga.exception.SVGAException

class SvgRequestListener(
        @JvmField val request: FileHashProvider,
        @JvmField val animationHandler: SvgaTarget<SVGAnimationView, ReferenceResource<SvgaEntity>>
) : SvgaLoadListener {

    enum class LoadState {
        RUNNING, READY, COMPLETE, FAILED
    }

    /**
     * Null until set from outside; load only proceeds once this is READY.
     */
    @JvmField
    var state: LoadState? = null

    override fun onResourceReady(source: FileHashProvider, resource: ReferenceResource<*>) {
        // A resource that does not wrap an SvgaEntity is sent to the failure path with a new
        // SVGAException, so both kinds of failure end the same way.
        if (resource.get() is SvgaEntity) {
            state = LoadState.COMPLETE
            UiExecutor.instance.post(SvgaReadyTask(animationHandler, source, resource))
        } else {
            onLoadFailed(source, SVGAException())
        }
    }

    override fun onLoadFailed(source: FileHashProvider, e: SVGAException?) {
        e?.printStackTrace()
        // The state becomes FAILED even when e is null, but the target is only notified when there
        // is an exception to pass.
        state = LoadState.FAILED
        if (e != null) {
            UiExecutor.instance.post(SvgaFailTask(animationHandler, source, e))
        }
    }

    @Synchronized
    fun load() {
        // Switching to RUNNING under the lock means a second call before completion finds a state
        // other than READY and does nothing.
        if (state == LoadState.READY) {
            state = LoadState.RUNNING
            val svgFactory = SvgaCacheLoader.factory
            val loader = svgFactory.create(request)
            loader.listener = this
            if (loader.load(request) == null) {
                // No fallback source is configured, so the retry below is skipped
                val fallbackUrl: String? = null
                val fallback: FileHashProvider? = if (!TextUtils.isEmpty(fallbackUrl)) {
                    request.source = fallbackUrl!!
                    request
                } else {
                    null
                }
                if (fallback != null) {
                    val retry = svgFactory.create(request)
                    retry.listener = this
                    retry.load(fallback)
                }
            }
        }
    }
}
