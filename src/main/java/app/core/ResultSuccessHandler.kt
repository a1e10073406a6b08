/*
 * Routes a Result to one of two callbacks: success calls onSuccess without its value, and any
 * failure goes to ResultErrorHandler along with onFailure.
 */
package app.core

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ResultSuccessHandler(val onSuccess: () -> Unit, val onFailure: (Throwable) -> Unit) :
    Lambda<Unit>(1), Function1<Result<*>, Unit> {

    @Override
    override fun invoke(result: Result<*>) {
        if (MiscHelpers.isResultSuccess(result)) {
            onSuccess.invoke()
        } else {
            ResultErrorHandler.handleFailure(result, onFailure)
        }
    }
}
