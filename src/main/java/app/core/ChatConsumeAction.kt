/*
 * Forwards a consume event to the chat activity's requestPlotOptions, along with a
 * ChatSceneCallback built from the same strings.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ChatConsumeAction(
    private val chatActivity: ChatAct
) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        sceneToken: String, consumeType: String, nextToken: String, desc: String, consumeToken: String
    ) {
        // desc reaches the request only through the callback.
        chatActivity.requestPlotOptions(sceneToken,
            consumeType,
            nextToken,
            consumeToken,
            ChatSceneCallback(desc, sceneToken, consumeType, nextToken, chatActivity)
        )
    }
}
