/*
 * Builds a new pair from the result's value, or null on failure, keeping the given pair's second
 * element.
 */
package app.core

object ResultPairMapper : (Result<Any?>, Pair<Any?, Any?>) -> Pair<Any?, Any?> {
    override fun invoke(result: Result<Any?>, pair: Pair<Any?, Any?>): Pair<Any?, Any?> {
        val p = pair
        val r = result
        return if (r.isSuccess) Pair(r.getOrNull(), p.second) else Pair(null, p.second)
    }
}
