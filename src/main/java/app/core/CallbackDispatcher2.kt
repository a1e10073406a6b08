/*
 * Passes every accepted result straight to the wrapped function, whatever kind holds.
 */
package app.core

class CallbackDispatcher2(val function: (Any?) -> Any?, val kind: Int) :
    ResultCallback8 {
    override fun accept(result: Any?) {
        if (kind == 0) function.invoke(result)
        else function.invoke(result)
    }
}
