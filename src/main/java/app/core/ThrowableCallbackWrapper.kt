/*
 * Adapts a throwable callback to Function1, passing each throwable straight through.
 */
package app.core

class ThrowableCallbackWrapper(
    private val callback: (Throwable) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(e)
    }
}
