/*
 * Shows a card for a PlotNode, with a rounded container and a close button. switchCondition shows
 * the card with a 300 ms upward slide or hides it at once. It keeps the running AnimatorSet in
 * animator, so a later switch or a detachment can cancel it. plotId and getPlotType read plotInfo
 * and fall back to defaults when it is null.
 */
package dramero.world.android.viewmodel.chat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.ChatPlotCardBinding
import app.core.DimenUtils
import app.core.PlotNode
import app.core.ViewClickDispatcher
import app.core.ViewHelper
import app.core.plotTypeName
import app.core.setDebouncedClickListener
import app.core.setRoundedOutline

class ChatPlotBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<BindingContract>(context, attrs) {

    val binding: ChatPlotCardBinding
        get() = getBinding() as ChatPlotCardBinding

    var plotInfo: PlotNode? = null
    var showCallback: (() -> Unit)? = null
    var hideCallback: (() -> Unit)? = null
    var animator: AnimatorSet? = null

    /**
     * Empty string when no plotInfo is set.
     */
    val plotId: String
        get() = (plotInfo?.plotId) ?: ""

    override fun createBinding(): BindingContract {
        return ChatPlotCardBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val container = binding.plotContainer
        val radius = DimenUtils.radius
        container.setRoundedOutline(0, -radius, radius)

        binding.closeButton.setDebouncedClickListener(ViewClickDispatcher(this, 2), null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running slide so it no longer animates a detached view.
        animator?.cancel()
    }

    companion object {
        /** Shows the card (true), sliding it up from its own height, or hides it. */
        @JvmStatic
        fun switchCondition(view: ChatPlotBottomView, show: Boolean) {
            // Cancelling first keeps an earlier slide from running on after this call, whether the
            // card is now being shown or hidden.
            view.animator?.cancel()
            if (!show) {
                ViewHelper.setVisible(view, false)
                return
            }
            // The view is made visible before the slide starts, so the movement is seen.
            view.visibility = View.VISIBLE
            view.animator = AnimatorSet().apply {
                // The current height is the start offset, so a view not yet laid out (height 0)
                // appears in place without sliding.
                play(ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).setDuration(300L))
                start()
            }
        }
    }

    fun getPlotType(): String {
        // Falls back to "image" whenever the chain yields null, such as when no plotInfo is set.
        return plotInfo?.plotTypeName() ?: "image"
    }

}
