/*
 * Sends a Result either to onSuccess, which also sets liked to flag, or to onFailure.
 */
package app.core

internal class ResultCallback3(
    private val onSuccess: () -> Unit,
    private val wrapper: BotChatViewModel,
    private val flag: Boolean,
    private val onFailure: (Throwable) -> Unit
) : Function1<Result<*>, Unit> {

    override fun invoke(result: Result<*>) {
        // A success holding null is treated as a failure and reported with a NullPointerException.
        if (result.isSuccess) {
            val value = result.getOrNull()
            if (value != null) {
                onSuccess()
                wrapper.liked.value = flag
                return
            }
        }
        onFailure(result.exceptionOrNull() ?: NullPointerException("Result value is null"))
    }
}
