/*
 * Handles the outcome of a next-scene request for ChatAct. On failure, the scene token, consume
 * type and choice are stored on the activity as pending plot values. On success, a non-null
 * NextSceneEnvelope is passed to handleNextScene.
 */
package app.core

import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.viewmodel.chat.ChatAct

class SceneResultHandler(
    val chatAct: ChatAct,
    val sceneToken: String,
    val consumeType: String,
    val choice: String
) : ResultCallback8 {
    override fun accept(item: Any?) {
        val act = this.chatAct
        val plotId = this.sceneToken
        val plotType = this.consumeType
        val parentToken = this.choice
        val result = item as Result<*>
        val companion = ChatAct.Companion
        if (result.isFailure) {
            act.pendingPlotId = plotId
            act.pendingPlotType = plotType
            act.pendingParentToken = parentToken
        } else {
            // A success that carries null is ignored.
            val unboxed = result.getOrNull() as NextSceneEnvelope?
            if (unboxed != null) {
                act.handleNextScene(unboxed)
            }
        }
    }
}
