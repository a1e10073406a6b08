/*
 * Runs after a chat message request finishes: it appends the sent message to the chat list,
 * scrolls toward the end, resets the input views and passes any returned next scene to the
 * activity.
 */
package app.core

import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.viewmodel.chat.ChatAct

class ChatSceneCallback(
    private val botId: String,
    private val chatId: String,
    private val characterId: String,
    private val content: String,
    private val chatAct: ChatAct
) : (Result<NextSceneEnvelope?>) -> Unit {

    override fun invoke(result: Result<NextSceneEnvelope?>) {
        val conversation = ConsumeRequest(botId, chatId, characterId, content)
        chatAct.chatAdapter.addItem(conversation, false)

        chatAct.binding.recyclerView.smoothScrollToPosition(
            chatAct.chatAdapter.itemCount
        )

        chatAct.resetInputViews()

        // A failed result or a null envelope only skips the scene step, because the message is
        // still shown and the input reset above.
        result.getOrNull()?.let { chatAct.handleNextScene(it) }
    }
}
