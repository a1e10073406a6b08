/*
 * Splits a Result of AuditContentData: when MiscHelpers.isResultSuccess accepts it, onSuccess gets
 * the value, which may be null; otherwise ResultErrorHandler.handle receives the result together
 * with onFailure.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.AuditContentData

class ResultCallbackHandler3(
    private val onSuccess: (AuditContentData?) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : (Result<AuditContentData?>) -> Unit {
    override fun invoke(result: Result<AuditContentData?>) {
        if (MiscHelpers.isResultSuccess(result)) {
            onSuccess(result.getOrNull())
        } else {
            ResultErrorHandler.handle(result, onFailure)
        }
    }
}
