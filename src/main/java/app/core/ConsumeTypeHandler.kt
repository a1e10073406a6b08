/*
 * When the adapter's onPlotAction is set, passes it the node's plot fields, the chosen consume
 * type and the node's index.
 */
package app.core

class ConsumeTypeHandler(
  private val presenter: ChatMessageAdapter,
  private val item: PlotNode
) : (String) -> Unit {
  override fun invoke(consumeType: String) {
    val action = presenter.onPlotAction ?: return
    action(
      item.plotId, item.consumeStatus, consumeType,
      presenter.items.indexOf(item), item.sceneToken, item.type
    )
  }
}
