/*
 * Adapts an exception handler to a Function1 and forwards each exception unchanged.
 */
package app.core

class ExceptionCallbackLambda2(
    private val onError: (Exception) -> Unit
) : Function1<Exception, Unit> {
    override fun invoke(ex: Exception) {
        onError(ex)
    }
}
