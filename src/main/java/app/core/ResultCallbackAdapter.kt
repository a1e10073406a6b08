/*
 * Sends a non-null PlotNode to the holder's click handler and drops null.
 */
package app.core

class ResultCallbackAdapter(val callback: PlotAdapter.PlotViewHolder): Function1<PlotNode?, Unit> {

    override fun invoke(p1: PlotNode?) {
        if (p1 != null) {
            callback.clickHandler.invoke(p1)
        }
    }
}
