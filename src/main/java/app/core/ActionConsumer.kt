package app.core

internal class ActionConsumer(private val callback: (Any?) -> Unit, private val kind: Int) :
    ResultCallback8 {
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
