/*
 * Returns true only for a successful Result whose value is not null.
 */
package app.core

object ResultNonNullPredicate : (Result<Any?>) -> Boolean {

    override fun invoke(result: Result<Any?>): Boolean {
        return result.isSuccess && result.getOrNull() != null
    }
}
