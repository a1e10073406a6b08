/*
 * Forwards each accepted value to the wrapped function. Every type value, whether 0, 1 or any
 * other, calls it the same way.
 */
package app.core

class FunctionConsumer2(
        @JvmField val function: (Any?) -> Any?,
        @JvmField val type: Int
) : ResultCallback8 {

    override fun accept(value: Any?) {
        when (type) {
            0 -> function(value)
            1 -> function(value)
            else -> function(value)
        }
    }
}
