/*
 * Adapts a lambda to Function1, forwarding each exception to callback.
 */
package app.core

class ExceptionCallbackLambda(val callback: (Exception) -> Unit) : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        callback.invoke(exception)
    }
}
