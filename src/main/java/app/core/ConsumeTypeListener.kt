/*
 * Forwards a chosen consume type to the adapter's node click callback, adding the item's details.
 */
package app.core

class ConsumeTypeListener(
    val source: PlotAdapter,
    val item: PlotNode,
) : (String) -> Unit {

    override fun invoke(consumeType: String) {
        source.onNodeClick?.invoke(item.key, item.payload, consumeType, source.nodes.indexOf(item), item.extra)
    }
}
