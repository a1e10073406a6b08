package app.core

/**
 * Wraps the callback as a Consumer. kind is never read here.
 */
class CallbackForwarder(
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // every kind forwards the value to the same callback
        callback(value)
    }
}
