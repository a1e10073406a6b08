/*
 * Handles a consumed scene. It closes any open scene dialog, appends a SceneTokenMessage to the
 * chat list, scrolls toward it and resets the input views.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ConsumeCallback(
    private val chatAct: ChatAct,
) : (String, String, String, String) -> Unit {
    override fun invoke(sceneToken: String, consumeType: String, nextToken: String, desc: String) {
        val sceneCacheLocal = chatAct.sceneCache
        sceneCacheLocal?.dismiss()
        // Cleared after dismissing so that a later call does not dismiss the same scene again.
        chatAct.sceneCache = null

        // The incoming nextToken is stored as the message's dateId.
        val message = SceneTokenMessage(
            consumeType = consumeType,
            description = desc,
            sceneToken = sceneToken,
            dateId = nextToken,
        )

        chatAct.chatAdapter.addItem(message, true)
        chatAct.binding.recyclerView.smoothScrollToPosition(chatAct.chatAdapter.itemCount)
        chatAct.resetInputViews()
    }
}
