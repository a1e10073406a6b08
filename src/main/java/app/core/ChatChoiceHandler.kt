/*
 * Forwards a scene token, a consume type and a choice, in that order, to the held ChatAct's
 * loadChatHistory.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ChatChoiceHandler(private val chatAct: ChatAct) : (String, String, String) -> Unit {
    override fun invoke(sceneToken: String, consumeType: String, choice: String) {
        chatAct.loadChatHistory(
            sceneToken,
            consumeType,
            choice
        )
    }
}
