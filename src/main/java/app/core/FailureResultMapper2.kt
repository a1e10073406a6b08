/*
 * Turns any Exception into a failed Result carrying that exception.
 */
package app.core

object FailureResultMapper2 : (Exception)->Result<*> {
    override fun invoke(e: Exception): Result<*> {
        return Result.failure<Any?>(e)
    }
}
