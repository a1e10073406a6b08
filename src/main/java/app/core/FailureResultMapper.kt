/*
 * Turns any exception into a failed Result that carries it.
 */
package app.core

object FailureResultMapper : Function1<Exception, Result<Nothing>> {
   override fun invoke(e: Exception): Result<Nothing> {
      return Result.failure(e)
   }
}
