/*
 * Turns a caught exception into a failed Result instead of rethrowing it.
 */
package app.core

data object FailureResultMapper3 : Function1<Exception, Result<Nothing>> {
    override fun invoke(err: Exception): Result<Nothing> {
        return Result.failure(err)
    }
}
