package app.core

import dramero.world.android.network.datakt.PlotNodeInfo
import dramero.world.android.viewmodel.theater.PlotInputView

/**
 * Passes the plot input view's text and the node's next to the callback. (lambdaType 0, a keyed
 * dispatch of an SDK, stands in DispatchRunnable8Internals.)
 */
class DispatchRunnable8(private val arg1: Any?, internal val arg2: Any?, private val arg3: Any?, private val lambdaType: Int) : Runnable {
    override fun run() {
        val callback = this.arg1 as (String, Any?) -> Unit
        val view = this.arg2 as PlotInputView
        val nodeInfo = this.arg3 as PlotNodeInfo

        // A null input text skips the callback.
        view.plotText?.let { content ->
            callback.invoke(content, nodeInfo.next)
        }
    }
}
