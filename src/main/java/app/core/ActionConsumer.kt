package app.core

internal class ActionConsumer(callback: Function1<*, Unit>, private val kind: Int) :
    ResultCallback8 {
    // The callback takes the kind of value that its LiveData delivers.
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as (Any?) -> Unit

    override fun accept(it: Any?) {
        // Every kind, unknown ones too, passes the value to callback unchanged.
        when (kind) {
            0 -> callback(it)
            1 -> callback(it)
            2 -> callback(it)
            3 -> callback(it)
            4 -> callback(it)
            else -> callback(it)
        }
    }
}
