/*
 * Unlocks a scene message, then resends its token and consume type, with an empty third value,
 * through the adapter's plot-choice callback if one is set.
 */
package app.core

class PlotResetAction(
    private val item: SceneMessage,
    private val adapter: ChatMessageAdapter
) : Function0<Unit> {
    override fun invoke() {
        item.locked = false
        adapter.onPlotChoice?.invoke(
            item.sceneToken,
            item.consumeType,
            ""
        )
    }
}
