package app.core

class FreeTrialCallback(
    private val state: PlotNode,
    private val presenter: ChatMessageAdapter
) : () -> Unit {
    override fun invoke() {
        state.isLocked = false
        // The node stays unlocked even when onConsumeClick is null and nothing runs.
        presenter.onConsumeClick?.invoke(state.id, "free", "")
    }
}
