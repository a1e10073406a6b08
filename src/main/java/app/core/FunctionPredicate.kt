package app.core

/**
 * A check on push messages taken as a check on any value.
 */
class FunctionPredicate(private val check: (PushMessage) -> Boolean) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = check(value as PushMessage)
}
