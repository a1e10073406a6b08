/*
 * Forwards each accepted value unchanged to the wrapped function; every kind, unknown ones
 * included, behaves the same.
 */
package app.core

class Function1Consumer2(private val function: (Any?) -> Unit, private val kind: Int) :
    ResultCallback8 {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            else -> function(t)
        }
    }
}
