/*
 * Forwards each exception it receives unchanged to the wrapped callback.
 */
package app.core

class ExceptionCallbackWrapper(val callback: (Exception) -> Unit) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        callback.invoke(exception)
    }
}
