package app.core

import rx.functions.Func1

/**
 * Exposes a Kotlin predicate as an rx Func1. call returns the predicate's result unchanged.
 */
class BooleanPredicateAdapter(
    private val predicate: (Any?) -> Boolean?,
) : Func1<Any?, Boolean?> {
    override fun call(value: Any?): Boolean? {
        return predicate(value)
    }
}
