/*
 * Runs the success action for a successful Result, and otherwise passes the Result and the failure
 * action to ResultErrorHandler.
 */
package app.core

class SuccessOrFailureCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (Throwable) -> Unit,
) : (Result<Any>) -> Unit {

    override fun invoke(result: Result<Any>) {
        if (MiscHelpers.isResultSuccess(result)) {
            onSuccess()
        } else {
            ResultErrorHandler.handle(result, onFailure)
        }
    }
}
