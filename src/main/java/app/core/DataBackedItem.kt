/*
 * Adapts a PlotNode to BotMessageNode; each property reads through to the current data, so
 * reassigning data changes them all.
 */
package app.core

class DataBackedItem(
    var data: PlotNode,
) : BotMessageNode() {
    override val timestamp: Long
        get() = data.time

    override val title: String
        get() = data.title

    override val type: String
        get() = data.type.value

    override val id: Long
        get() = data.messageId
}
