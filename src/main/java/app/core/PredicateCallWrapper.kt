package app.core

class PredicateCallWrapper(private val predicate: (Any?) -> Boolean) : CallFunction {
    /**
     * The Boolean result is boxed into Any, so it is never null.
     */
    override fun call(o: Any?): Any = predicate(o)
}
