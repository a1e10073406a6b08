package app.core

/**
 * Invokes the given factory function and returns its result as an
 * [AsyncResult].
 */
object LazyValueMapper : (Any?) -> AsyncResult {
    /**
     * Throws ClassCastException unless factory is a no-argument function whose result is an
     * AsyncResult.
     */
    override fun invoke(factory: Any?): AsyncResult = (factory as (() -> Any?)).invoke() as AsyncResult
}
