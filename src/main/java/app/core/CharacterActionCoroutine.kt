/*
 * Fetches a character's plot list as a Result when invoked in a coroutine.
 */
package app.core

import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import kotlinx.coroutines.CoroutineScope

/** Loads the dates of the character. */
class CharacterActionCoroutine(private val characterId: String, private val completion: Any?) :
    suspend (CoroutineScope) -> Result<BotChatPlotListEnvelope> {
    /**
     * Each call runs a new FetchPlotListSuspend and returns its Result as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<BotChatPlotListEnvelope> =
        FetchPlotListSuspend(characterId)()
}
