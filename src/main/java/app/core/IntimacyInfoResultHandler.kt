/*
 * Adapts a Result carrying an intimacy envelope into exactly one call, either onSuccess with the
 * envelope's data or onError.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyInfoData
import dramero.world.android.network.datakt.ChatBotIntimacyInfoEnvelop

class IntimacyInfoResultHandler(
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (ChatBotIntimacyInfoData) -> Unit
) : (Result<ChatBotIntimacyInfoEnvelop>) -> Unit {

    override fun invoke(Result: Result<ChatBotIntimacyInfoEnvelop>) {

        if (MiscHelpers.isResultSuccess(Result)) {

            Result.getOrNull()?.data?.let {

                onSuccess(it)

            } ?: onError(Result.exceptionOrNull() ?: NullPointerException("no intimacy data"))

        } else {
            onError(Result.exceptionOrNull() ?: NullPointerException("no intimacy data"))
        }
    }
}
