/*
 * Turns a five-argument choice callback into requestPlotOptions on the activity, passing along a
 * ChatPositionCallback that keeps the chosen position.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ChatChoiceCallback(
    private val activity: ChatAct
) : Function5<String, String, String, String, Int, Unit> {

    override fun invoke(
        sceneToken: String,
        consumeType: String,
        choice: String,
        consumeToken: String,
        position: Int
    ) {
        val next = ChatPositionCallback(position, activity)
        activity.requestPlotOptions(sceneToken, consumeType, choice, consumeToken, next)
    }
}
