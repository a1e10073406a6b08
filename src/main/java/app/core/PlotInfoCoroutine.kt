/*
 * Fetches a date's detail by its plotId: invoking it runs a ChatBotPlotDetailFetcher for that id
 * and returns the fetcher's Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotPlotDetailEnvelope
import kotlinx.coroutines.CoroutineScope

/** Loads the detail of a date. */
class PlotInfoCoroutine(private val plotId: String, private val completion: Any?) :
    suspend (CoroutineScope) -> Result<ChatBotPlotDetailEnvelope> {
    override suspend fun invoke(scope: CoroutineScope): Result<ChatBotPlotDetailEnvelope> =
        ChatBotPlotDetailFetcher(plotId)()
}
