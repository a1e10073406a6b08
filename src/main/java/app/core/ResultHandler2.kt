package app.core

/** Hands a successful result's value to onSuccess and a failure to onFailure. */
class ResultHandler2<T>(
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable) -> Unit,
) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            onSuccess(result.getOrNull() as T?)
        } else {
            ResultErrorHandler.handle(result, onFailure)
        }
    }
}
