package app.core

/**
 * Exposes a Kotlin predicate as a MapFunction. call returns the predicate's result unchanged.
 */
class BooleanPredicateAdapter(
    private val predicate: (Any?) -> Boolean,
) : MapFunction {
    override fun call(value: Any?): Boolean {
        return predicate(value)
    }
}
