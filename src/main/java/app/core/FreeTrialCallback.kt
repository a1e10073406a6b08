package app.core

class FreeTrialCallback(
    private val state: PlotNode,
    private val presenter: ChatMessageAdapter
) : () -> Unit {
    override fun invoke() {
        state.enabled = false
        // The node stays disabled even when onPlotChoice is null and nothing runs.
        presenter.onPlotChoice?.invoke(state.sceneToken, "free", "")
    }
}
