/*
 * Runs onSuccess when the Result succeeds and ignores its value; otherwise passes the Result and
 * onFailure to ResultErrorHandler.
 */
package app.core

import app.core.MiscHelpers.isResultSuccess
import kotlin.Result
import kotlin.jvm.internal.Lambda

class ResultCallbackHandler(
    val onSuccess: () -> Unit,
    val onFailure: (cause: Throwable) -> Unit,
) : Lambda<Unit>(1),
    Function1<Result<*>, Unit> {
    override fun invoke(it: Result<*>) {
        if (isResultSuccess(it)) {
            onSuccess()
        } else {
            ResultErrorHandler.handle(it, onFailure)
        }
    }
}
