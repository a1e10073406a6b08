/*
 * Fetches the plot info list for one character and wraps the envelope in a successful Result. Any
 * exception from the call propagates rather than becoming a failure Result.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.BotChatPlotListEnvelope

class FetchPlotListSuspend(val characterId: String) {
    suspend operator fun invoke(): Result<BotChatPlotListEnvelope> {
        val path = "/v1/newPlot/infoList?characterId=" + this.characterId
        val url = ApiClient2.service.get(path)
        val response = FoulWordsFetcher.instance.executeCall(url) as BotChatPlotListEnvelope
        return Result.success(response)
    }
}
