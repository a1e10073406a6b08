/*
 * Combines two results into a Pair, unchanged; a single shared instance.
 */
package app.core

object ResultPairer : Function2<Result<*>, Result<*>, Pair<Result<*>, Result<*>>> {
    override fun invoke(first: Result<*>, second: Result<*>): Pair<Result<*>, Result<*>> {
        return Pair(first, second)
    }
}
