/*
 * Adapts a one-argument function to Consumer by forwarding each accepted value to it; every
 * lambdaType branch makes the same call.
 */
package app.core

class CallbackObserver2(private val function: (Any?) -> Unit, private val lambdaType: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (this.lambdaType == 0) {
            this.function.invoke(value)
        } else if (lambdaType == 1) {
            this.function.invoke(value)
        } else {
            function.invoke(value)
        }
    }
}
