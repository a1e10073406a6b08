package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Lets through only lists that hold rows. */
class AppendedMessagesFilter(private val act: BotChatAct) : (List<BotMessageNode>?) -> Boolean {
    override fun invoke(nodes: List<BotMessageNode>?): Boolean = !nodes.isNullOrEmpty()
}
