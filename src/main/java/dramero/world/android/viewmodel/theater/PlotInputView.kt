/*
 * Shows a plot choice and sends it when tapped. bindNode stores the node and text, shows the
 * node's description and makes the view visible. A debounced click leads to onPlotClick, which
 * plays a short scale pulse; the stored send callback is dispatched when the pulse ends. Detaching
 * cancels a pulse that is still running.
 */
package dramero.world.android.viewmodel.theater

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator

import app.core.AnimatorUtils
import app.core.BindingContract
import app.core.BindingLinearLayout
import app.core.DispatchRunnable8
import app.core.PlotInputBinding
import app.core.ViewActionListener2
import app.core.ViewHelper

import dramero.world.android.network.datakt.PlotNodeInfo

class PlotInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindingLinearLayout<BindingContract>(context, attributeSet) {

    private var sendPlot: ((String, String) -> Unit)? = null
    var plotText: String? = null
    var nodeInfo: PlotNodeInfo? = null
    private var clickAnim: Animator? = null

    /**
     * Both axes go 1 → 1.05 → 1 over 300 ms with no delay and play together, giving a single
     * pulse.
     */
    private fun getClickScalaAnim(): Animator {
        val scaleX = AnimatorUtils.ofFloat(
            this, "scaleX", delay = 0L, duration = 300L,
            interpolator = AccelerateInterpolator(), 1f,1.05f,1f
        )
        val scaleY = AnimatorUtils.ofFloat(
            this, "scaleY", delay = 0L, duration = 300L,
            interpolator = AccelerateInterpolator(), 1f,1.05f,1f
        )
        return AnimatorUtils.together(scaleX, scaleY)
    }
    /**
     * Must run before a click can send anything, since onPlotClick needs nodeInfo and plotText.
     */
    fun bindNode(nodeInfo: PlotNodeInfo, plotText: String?) {
        this.nodeInfo = nodeInfo
        this.plotText = plotText
        (binding as PlotInputBinding).descText.text = nodeInfo.desc
        ViewHelper.setVisible(this, true)
    }

    override fun createBinding(): BindingContract = PlotInputBinding.bind(this)
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clicks go through a debounced listener, so rapid repeated taps are filtered before
        // reaching onPlotClick.
        ViewHelper.setDebouncedClickListener(this, ViewActionListener2(this, 4), null)
    }

    fun setSendPlotMessage(callback: ((String, String) -> Unit)?) {
        sendPlot = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a running pulse is cancelled; a finished animator is left alone.
        clickAnim?.let { if (it.isRunning) it.cancel() }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun onPlotClick(view: PlotInputView) {
            // Any missing piece (empty text, no node, no callback) makes the click do nothing, and
            // a pulse already running blocks a second send.
            if (view.plotText.isNullOrEmpty()) return
            val nodeInfo = view.nodeInfo ?: return
            val sendPlot = view.sendPlot ?: return
            if (view.clickAnim?.isRunning == true) return
            view.clickAnim = view.getClickScalaAnim()
            view.clickAnim?.let {
                // The send is attached to the animation's end, so the message goes out only after
                // the pulse has played.
                AnimatorUtils.doOnEnd(it, DispatchRunnable8(sendPlot, view, nodeInfo, 1))
            }
            view.clickAnim?.start()
        }
    }
}
