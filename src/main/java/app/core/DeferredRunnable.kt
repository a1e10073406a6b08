/*
 * A Runnable that picks its action by kind. Kind 0 passes the target, scene string and process
 * state to GaugeManager.b. Any other kind starts a plot on a BotChatAct using the scene's plot id
 * and consume status, a fixed "free" type and the plot node type. Each branch casts the untyped
 * fields, so a mismatched argument throws ClassCastException only when run.
 */
package app.core

import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.botchat.BotChatAct

internal class DeferredRunnable(
    private val target: Any,
    private val scene: Any,
    private val plotType: Enum<*>,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> GaugeManager.b(
                target as GaugeManager,
                scene as String,
                plotType as ApplicationProcessState
            )
            else -> {
                val receiver = target as BotChatAct
                val scene = scene as BotChatSenceData
                receiver.startPlot(
                    scene.plotId, scene.consumeStatus,
                    "free", plotType as PlotNodeType
                )
            }
        }
    }
}
