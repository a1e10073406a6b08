/*
 * Adapts a plain one-argument callback to handler by casting each event to Exception.
 */
package app.core

class ExceptionHandlerWrapper(
    val handler: (Exception) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        handler.invoke(event as Exception)
    }
}
