/*
 * Cross-fades between two stacked image views when the shown URL changes. The first non-empty URL
 * loads straight into the main image with no animation. Each later change loads into whichever
 * view is not current, then fades the old view 1 → 0 and the new one 0 → 1 over 300 ms, running
 * start and end handlers around the fade. Detaching cancels a running fade.
 */
package dramero.world.android.viewmodel.theater

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator

import app.core.AnimatorUtils
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.DeferredTask
import app.core.DispatchRunnable3
import app.core.ImageLoader
import app.core.PlotViewBinding
import app.core.ViewHelper

import v.VDraweeView

class PlotTransitionAnimView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseBindingView<BindingContract>(context, attributeSet) {
    override fun createBinding(): BindingContract = PlotViewBinding.bind(this)
    private var transitionAnim: AnimatorSet? = null
    private var currentUrl: String? = null
    var currentView: VDraweeView? = null

    fun showImage(showUrl: String) {
        // An empty URL is ignored only before anything is shown; once an image is up, an empty URL
        // still starts a transition.
        if (currentUrl == null && showUrl == "") return
        // Repeating the current URL is a no-op, so rebinding the same image does not restart the
        // fade.
        if (showUrl == currentUrl) return
        if (currentUrl == null) {
            ImageLoader.load((binding as PlotViewBinding).mainImage, showUrl, null)
            ViewHelper.setVisible((binding as PlotViewBinding).mainImage, true)
            currentUrl = showUrl
            currentView = (binding as PlotViewBinding).mainImage
            return
        }
        // Alternates the two views: when main is current the new image goes to alt, otherwise to
        // main.
        val showView = if (currentView == (binding as PlotViewBinding).mainImage) (binding as PlotViewBinding).altImage else (binding as PlotViewBinding).mainImage
        // Hidden before loading so the new image does not appear before the fade begins.
        ViewHelper.setVisible(showView, false)
        // load image at first.
        ImageLoader.load(showView, showUrl, null)
        // currentUrl changes now, before the fade runs, so a repeated call during the animation is
        // treated as a no-op.
        currentUrl = showUrl
        // currentView is set together with currentUrl in the first-image branch, so it is expected
        // to be non-null here.
        currentView!!.let {
            val currentAnimator =
                AnimatorUtils.ofFloat(
                    it, property = "alpha", delay = 0L, duration = 300L,
                    interpolator = AccelerateInterpolator(), 1f, 0f
                )

            val showAnimator =
                AnimatorUtils.ofFloat(
                    showView, property = "alpha", delay = 0L,
                    duration = 300L,
                    interpolator = AccelerateInterpolator(), 0f, 1f
                )
            // Both fades share one set so they start and finish together.
            transitionAnim = AnimatorUtils.together(currentAnimator, showAnimator) as AnimatorSet
            transitionAnim?.let { animatorSet ->
                AnimatorUtils.doOnStart(animatorSet, DispatchRunnable3(showView, 5))
                AnimatorUtils.doOnEnd(animatorSet, DeferredTask(this, showView, 1))
            }
            transitionAnim?.start()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running fade when the view leaves the window.
        transitionAnim?.cancel()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
