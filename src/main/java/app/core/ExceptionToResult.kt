/*
 * Stateless function turning any exception into a failed Result, never a success.
 */
package app.core

object ExceptionToResult : Function1<Exception, Result<Any?>> {
    override fun invoke(e: Exception): Result<Any?> = Result.failure(e)
}
