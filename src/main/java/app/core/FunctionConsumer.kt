/*
 * Adapts a Kotlin function into a Consumer; every kind value, 0, 1 or any other, forwards the
 * value unchanged to callback.
 */
package app.core

class FunctionConsumer(val callback: (Any) -> Unit, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }
}
