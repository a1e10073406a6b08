/*
 * Binds plot nodes to plot item views and turns their taps into click callbacks and tracking
 * events. Callers fill nodes directly, and this adapter sends no change notifications itself. Each
 * bound view gets a type callback, which forwards to onNodeClick, and a plot callback, which logs
 * the button state of the tapped node.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView

class PlotAdapter : RecyclerView.Adapter<PlotAdapter.PlotViewHolder>() {

    val nodes = ArrayList<PlotNode>()

    /**
     * Receives the node's plotId, consumeStatus, the type given by the view, the bound position
     * and the node type; it is skipped while null.
     */
    var onNodeClick: ((plotId: String, consumeStatus: String, consumeType: String, position: Int, PlotNodeType) -> Unit)? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_bot_plot_item_view, parent, false) as BotChatPlotItemView
        return PlotViewHolder(v)
    }

    override fun getItemCount(): Int = nodes.size

    override fun onBindViewHolder(holder: PlotViewHolder, position: Int) {
        val node = nodes[position]
        // The position is captured at bind time, so it can go stale if nodes change without a
        // rebind.
        holder.plotView.bindData(
            node,
            {},
            { type -> onNodeClick?.invoke(node.plotId, node.consumeStatus, type, position, node.type) },
            { plot -> holder.clickHandler(plot) },
            position
        )
    }

    inner class PlotViewHolder(var plotView: BotChatPlotItemView) : RecyclerView.ViewHolder(plotView) {
        /**
         * Maps consume status to the button label that is tracked: NONE gives "start", START or
         * RESTART gives "continue", and any other status gives "repeat".
         */
        val clickHandler: (PlotNode) -> Unit = { node ->
            val btnState = when {
                node.consumeStatus == ConsumeStatus.NONE.value -> "start"
                node.consumeStatus == ConsumeStatus.START.value || node.consumeStatus == ConsumeStatus.RESTART.value -> "continue"
                else -> "repeat"
            }
            AppState.track.trackEvent("e_message_date_click", hashMapOf("date_type" to node.plotTypeName(), "btn_state" to btnState))
        }
    }
}
