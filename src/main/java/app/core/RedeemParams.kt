package app.core

import android.net.Uri
import dramero.world.android.network.datakt.CommonNoDataEnvelope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Redeems a swipe-card block (POST /v1/swipe/redeem) by watching an ad (redeemType "ad", with the
 * ad's token) or paying diamonds ("diamonds"); a refusal of the server fails the call.
 */
class RedeemParams(
    private val redeemType: String,
    private val redeemToken: String,
    private val repository: CharacterApi,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Result<CommonNoDataEnvelope> {
    override suspend fun invoke(scope: CoroutineScope): Result<CommonNoDataEnvelope> {
        val url = Uri.parse(CharacterApi.SWIPE_REDEEM_URL).buildUpon()
            .appendQueryParameter("redeemType", redeemType)
            .appendQueryParameter("redeemToken", redeemToken)
            .build().toString()
        return Result.success(repository.executeCall(CharacterApi.service.redeemSwipeCard(url)))
    }
}
