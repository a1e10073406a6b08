package app.core

/** Hands a publish result on: a success's value to onSuccess, a failure's error to onFail. */
class PublishResultHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFail: (Throwable) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as Result<*>).fold(onSuccess, onFail)
    }
}
