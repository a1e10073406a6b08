package app.core

import dramero.world.android.network.datakt.CharactersData

/** Takes the swipe quotas of a pass's answer into the card list; the result is handed on as it is. */
class PassResultMapper(private val repository: CharacterListViewModel) : (Result<CharactersData>) -> Result<CharactersData> {
    override fun invoke(result: Result<CharactersData>): Result<CharactersData> {
        result.getOrNull()?.let {
            repository.remainingSwipeQuota.update(it.remainingSwipeQuota)
            repository.remainingRewardAdQuota.update(it.remainingSwipeRewardAdQuota)
        }
        return result
    }
}
