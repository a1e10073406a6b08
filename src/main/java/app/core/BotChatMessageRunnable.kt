package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Adds one row at the end of the chat in place of the typing row, and scrolls to it. A date card
 * is remembered by its plot id, so that a new state of that date can replace it.
 */
class BotChatMessageRunnable(
    private val node: BotMessageNode,
    private val act: BotChatAct,
    private val isLocal: Boolean
) : Runnable {
    override fun run() {
        val adapter = act.adapter
        adapter.removeLoadingItem()
        adapter.items.add(node)
        if (node is DataBackedItem) {
            act.viewModel.plotsMap[node.data.plotId] = adapter.items.size - 1
        }
        adapter.notifyItemInserted(adapter.items.size - 1)
        act.binding.list.scrollToPosition(adapter.itemCount - 1)
    }
}
