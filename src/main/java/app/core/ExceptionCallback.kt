/*
 * Function object that forwards each Exception it receives to errorHandler.
 */
package app.core

class ExceptionCallback(private val errorHandler: (Exception) -> Unit) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        errorHandler(error)
    }
}
