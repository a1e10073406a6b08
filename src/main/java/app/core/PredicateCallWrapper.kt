/*
 * Adapts a Kotlin predicate to RxJava's Func1, returning the Boolean as Any.
 */
package app.core

class PredicateCallWrapper(private val predicate: (Any?) -> Boolean) : rx.functions.Func1<Any?, Any> {
    override fun call(o: Any?): Any = predicate(o)
}
