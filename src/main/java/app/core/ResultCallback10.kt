/*
 * Adapts a Result of CommunityAuthorData to two callbacks: a success passes its possibly null
 * value to onSuccess, anything else goes to ResultErrorHandler.handleFailure with onFailure.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.CommunityAuthorData

class ResultCallback10(
    private val onSuccess: (CommunityAuthorData?) -> Unit,
    private val onFailure: (Throwable) -> Unit,
) : (Result<CommunityAuthorData?>) -> Unit {
    override fun invoke(result: Result<CommunityAuthorData?>) {
        if (MiscHelpers.isResultSuccess(result)) {
            onSuccess(result.getOrNull())
        } else {
            ResultErrorHandler.handleFailure(result, onFailure)
        }
    }
}
