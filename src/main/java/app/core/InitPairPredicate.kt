/*
 * Returns true for Pairs whose first element equals "init"; non-Pair input fails the cast.
 */
package app.core

object InitPairPredicate:(Any?) -> Boolean{
    override fun invoke(p1: Any?): Boolean {
        return (p1 as Pair<*, *>).first == "init"
    }
}
