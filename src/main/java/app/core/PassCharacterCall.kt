package app.core

import dramero.world.android.network.datakt.CharactersData
import dramero.world.android.network.datakt.UnlockCharacterData
import kotlinx.coroutines.CoroutineScope

/**
 * A left swipe: the character leaves the card list at once and the server is told that the user
 * passed on it ("reject"); the answer carries the new swipe quotas.
 */
class PassCharacterCall(
    private val repository: CharacterListViewModel,
    private val id: String,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Result<CharactersData> {
    override suspend fun invoke(scope: CoroutineScope): Result<CharactersData> {
        repository.removeCharacter(id, 3, 0)
        val envelop = try {
            PassRequest.send(id)
        } catch (e: Exception) {
            // a pass that the server refuses for the day's spent swipes clears them (code 120001)
            ApiErrorHandler(repository)(e)
            throw e
        }
        return Result.success(envelop.data ?: CharactersData())
    }

    private object PassRequest : SwipeCardPrefs() {
        suspend fun send(id: String) = executeCall(
            CharacterApi.service.unlock(CharacterApi.CHARACTERS_URL + "/" + id, UnlockCharacterData("reject"))
        )
    }
}
