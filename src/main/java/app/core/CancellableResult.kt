/*
 * Pairs a result with a handler that receives the Throwable behind a cancellation.
 */
package app.core

public data class CancellableResult<out T>(
    @JvmField val result: T,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
) {
    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
