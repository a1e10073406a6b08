/*
 * Stateless function object that wraps any Exception in a failed Result.
 */
package app.core

public object ExceptionToFailure : (Exception) -> Result<Nothing> {
    override fun invoke(e: Exception): Result<Nothing> {
        return Result.failure(e)
    }
}
