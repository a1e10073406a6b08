/*
 * Posts the model version and bot id to the new-plot path for a user and plot, returning the chat
 * executor's envelope wrapped in Result.success.
 */
package app.core

import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.UnLockBotSceneData

class NewPlotCall(private val userId: String, private val botId: String, private val plotId: String, private val modelVersion: String) {
    suspend operator fun invoke(): Result<ChatIntoPlotDetailEnvelope> {
        // Only the user and plot ids go in the path; the bot id travels in the body.
        val url = "/v1/newPlot/$userId/$plotId"
        return Result.success(
            ChatApiHolder.executor.executeCall(
                ApiClient2.service.post(
                    url,
                    UnLockBotSceneData(
                        modelVersion,
                        botId,
                    )
                )
            )
        )
    }
}
