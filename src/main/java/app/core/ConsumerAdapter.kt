/*
 * Every kind, including values outside 0 to 2, passes the accepted value unchanged to the wrapped
 * callback.
 */
package app.core

class ConsumerAdapter(val callback: (Any?) -> Unit, val kind: Int) : ValueConsumer<Any?> {
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                callback(arg)
            }

            1 -> {
                callback(arg)
            }

            2 -> {
                callback(arg)
            }

            else -> {
                callback(arg)
            }
        }
    }
}
