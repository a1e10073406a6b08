/*
 * Applies a plot-consumption result, given as a (type, end) pair, to a chat screen. Type 1 updates
 * the floating plot card, and any other type updates the list row at the screen's selected index.
 * Either way, a held dialog fragment is then removed if a theater fragment is present, and the
 * footer is hidden.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.viewmodel.chat.ChatAct

class ChatPlotResultHandler(private val act: ChatAct) : Function1<Pair<Int, Boolean>, Unit> {
    override fun invoke(pair: Pair<Int, Boolean>) {
        val (type, end) = pair
        // Type 1 works only while the plot card is visible and holds plot info; otherwise nothing
        // on the card changes.
        if (type == 1) {
            if (ViewHelper.isVisible(act.plotView)) {
                act.plotView.plotInfo?.let { plot ->
                    if (!end) {
                        // An unfinished plot is marked started and its button is relabelled to
                        // continue.
                        plot.consumeStatus = ConsumeStatus.START.value
                        val binding = act.plotView.binding as ChatPlotCardBinding
                        binding.actionText.text = AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_CONTINUE)
                    } else {
                        // A finished plot hides the card through its callback instead.
                        act.plotView.hideCallback?.invoke()
                    }
                }
            }
        } else if (act.selectedIndex != -1 && act.selectedIndex in 0 until act.chatAdapter.itemCount) {
            // The cast throws if the selected row is not a PlotNode.
            val node = act.chatAdapter.items.get(act.selectedIndex) as PlotNode
            // For example, end=true stores END and end=false stores START.
            node.consumeStatus = (if (end) ConsumeStatus.END else ConsumeStatus.START).value
            act.chatAdapter.refreshItem(act.selectedIndex, false)
        }
        val fm = act.supportFragmentManager
        val pptFragment = fm.findFragmentById(R.id.ppt_theater_container)
        val dialog = act.dialogHolder
        // The dialog is removed only when both fragments exist; clearing dialogHolder stops a
        // later call from removing it again.
        if (pptFragment != null && dialog != null) {
            val a3 = fm.beginTransaction()
            a3.remove(dialog)
            a3.commit()
            act.dialogHolder = null
        }
        // The footer is hidden on every call, whichever branch ran.
        ViewHelper.setVisible(act.binding.footerContainer, false)
    }
}
