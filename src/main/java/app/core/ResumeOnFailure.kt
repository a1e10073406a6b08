/*
 * Passes a Result to ResultErrorHandler.handle with onError when it failed or succeeded with null;
 * a non-null success is ignored.
 */
package app.core

import kotlin.Result

class ResumeOnFailure<T>(
    private val onError: (Throwable) -> Unit
) : (Result<T>) -> Unit {
    override fun invoke(result: Result<T>) {
        when {
            MiscHelpers.isResultSuccess(result) -> {
                // A successful null still reaches the handler, which receives a Result that is a
                // success.
                if (result.getOrNull() == null) {
                    ResultErrorHandler.handle(result, onError)
                }
            }
            else -> {
                ResultErrorHandler.handle(result, onError)
            }
        }
    }
}
