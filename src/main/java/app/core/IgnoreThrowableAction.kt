/*
 * Accepts a throwable and does nothing, so the error is dropped silently.
 */
package app.core

object IgnoreThrowableAction : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
   }
}
