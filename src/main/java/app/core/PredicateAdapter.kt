package app.core

import rx.functions.Func1

/**
 * A Kotlin check as an rx predicate (Observable.filter).
 */
class PredicateAdapter(private val check: (Any?) -> Boolean) : Func1<Any?, Boolean> {
    override fun call(value: Any?): Boolean = check(value)
}
