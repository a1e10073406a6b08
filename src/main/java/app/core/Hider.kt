package app.core

import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Takes the story chat's date card away once its date has ended: the card is hidden and forgets
 * the date, and the list no longer keeps room for the bar below it.
 */
class Hider(private val act: ChatAct, private val plot: PlotNode) : () -> Unit {
    override fun invoke() {
        val view = act.plotView
        if (view.plotInfo === plot) {
            view.plotInfo = null
        }
        ViewHelper.setVisible(view, false)
        act.setInputsVisible(false)
    }
}
