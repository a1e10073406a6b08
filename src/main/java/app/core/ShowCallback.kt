/*
 * Forwards a non-null PlotNode to the holder's userCardListener; null nodes are ignored.
 */
package app.core

class ShowCallback : (PlotNode?)->Unit {
    private val holder: BotChatAdapter.PlotMessageHolder

    constructor(holder: BotChatAdapter.PlotMessageHolder) {
        this.holder = holder
    }

    override fun invoke(node: PlotNode?) {
        if (node != null) {
            holder.userCardListener.invoke(node)
        }
    }
}
