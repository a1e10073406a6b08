package app.core

import io.reactivex.functions.Predicate

/**
 * A Kotlin check as an Rx predicate (Observable.filter).
 */
class PredicateAdapter(private val check: (Any?) -> Boolean) : Predicate<Any> {
    override fun test(value: Any): Boolean = check(value)
}
