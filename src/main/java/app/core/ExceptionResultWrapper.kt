/*
 * Function object that always wraps the given exception in Result.failure.
 */
package app.core

object ExceptionResultWrapper : Function1<Exception, Result<Any?>> {
    override fun invoke(e: Exception): Result<Any?> = Result.failure(e)

}
