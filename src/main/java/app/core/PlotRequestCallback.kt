package app.core

import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * The answer to unlocking a story break (free, with diamonds or after an ad): on success the
 * break view gives way to the chat's inputs again and the next scene is shown; a failure leaves
 * the break as it is.
 */
class PlotRequestCallback(private val act: ChatAct) : (Result<NextSceneEnvelope?>) -> Unit {
    override fun invoke(result: Result<NextSceneEnvelope?>) {
        val envelope = result.getOrNull() ?: return
        act.breakView.breakInfo = null
        act.breakView.timerSubscription?.unsubscribe()
        ViewHelper.setVisible(act.breakView, false)
        ViewHelper.setVisible(act.binding.scrollView, true)
        ViewHelper.setVisible(act.binding.bottomContainer, true)
        act.handleNextScene(envelope)
    }
}
