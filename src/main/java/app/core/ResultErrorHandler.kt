package app.core

/** Hands a result's failure to its error callback. */
object ResultErrorHandler {
    /** A result without a failure (a success holding null) is handed on as IllegalStateException. */
    @JvmStatic
    fun handle(result: Result<*>?, onError: (Throwable) -> Unit) {
        onError(result?.exceptionOrNull() ?: IllegalStateException("empty result"))
    }

    @JvmStatic
    fun handleFailure(result: Result<*>?, onError: (Throwable) -> Unit) = handle(result, onError)
}
