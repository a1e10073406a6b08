/*
 * Wraps a lambda as a Function1 so that each exception is forwarded to errorHandler.
 */
package app.core

class ExceptionCallbackAdapter(val errorHandler: (Exception)->Unit): Function1<Exception, Unit> {

    override fun invoke(p1: Exception) {
        errorHandler.invoke(p1)
    }
}
