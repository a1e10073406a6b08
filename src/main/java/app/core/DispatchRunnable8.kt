package app.core

import dramero.world.android.network.datakt.PlotNodeInfo
import dramero.world.android.viewmodel.theater.PlotInputView

/**
 * lambdaType 0 dispatches arg3 under key arg2. Any other value passes the view's input text and
 * the node's next to the callback.
 */
class DispatchRunnable8(private val arg1: Any?, internal val arg2: Any?, private val arg3: Any?, private val lambdaType: Int) : Runnable {
    override fun run() {
        if (this.lambdaType == 0) {
            val type = this.arg2 as String
            (arg1 as KeyedDispatcher).dispatch(type, this.arg3 as DispatchPayload)

        } else {
            val callback = this.arg1 as (String, Any?) -> Unit
            val view = this.arg2 as PlotInputView
            val nodeInfo = this.arg3 as PlotNodeInfo

            // A null input text skips the callback.
            view.inputText?.let { content ->
                callback.invoke(content, nodeInfo.next)
            }
        }
    }
}
