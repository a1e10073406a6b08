/*
 * An error callback that discards every throwable it is given.
 */
package app.core

object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // no-op
    }
}
