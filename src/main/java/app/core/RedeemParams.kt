package app.core

import dramero.world.android.network.datakt.CharactersEnvelop
import dramero.world.android.network.datakt.UnlockSwipeCardData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Redeems a swipe-card block (POST /v1/swipe/redeem) by watching an ad (redeemType "ad", with the
 * ad's token) or paying diamonds ("diamonds"); the answer carries the swipe quotas that it grants.
 * A refusal of the server fails the call.
 */
class RedeemParams(
    private val redeemType: String,
    private val redeemToken: String,
    private val repository: CharacterApi,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Result<CharactersEnvelop> {
    override suspend fun invoke(scope: CoroutineScope): Result<CharactersEnvelop> {
        val body = UnlockSwipeCardData(redeemType, redeemToken)
        return Result.success(repository.executeCall(CharacterApi.service.unlockSwipeCard(CharacterApi.SWIPE_REDEEM_URL, body)))
    }
}
