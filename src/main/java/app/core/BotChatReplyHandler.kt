/*
 * Closes the progress dialog, then, unless index is -1, replaces the adapter item at index with
 * the reply's plot node, or with null when there is no reply.
 */
package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatReplyHandler(val act: BotChatAct, val index: Int) : (ChatMessage?) -> Unit {
    override fun invoke(t: ChatMessage?) {
        act.apply {
            dismissProgressDialog()
            if (index != -1) adapter.replaceItem(index, t?.findPlotNode(viewModel.messageContext()))
        }
    }
}
