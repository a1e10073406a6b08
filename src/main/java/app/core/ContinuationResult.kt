/*
 * Holds a resumed continuation's result with an optional cancel handler, cancellation callback,
 * idempotent-resume token and cancel cause. Every field except result defaults to null, and
 * toString labels the object CompletedContinuation.
 */
package app.core

internal data class ContinuationResult constructor(
    @JvmField
    public val result: Any?,
    @JvmField
    public val cancelHandler: AbstractJobNode? = null,
    @JvmField
    public val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField
    public val idempotentResume: Any? = null,
    @JvmField
    public val cancelCause: Throwable? = null
) {
    override fun toString(): String =
        "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}
