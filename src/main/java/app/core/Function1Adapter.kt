/*
 * Adapts a one-argument function to a LiveData observer, and every kind passes the changed value
 * to the same handler unchanged.
 */
package app.core

class Function1Adapter(private val handler: kotlin.jvm.functions.Function1<Any?, Unit>, private val kind: Int) :
    androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> handler.invoke(value)
            1 -> handler.invoke(value)
            2 -> handler.invoke(value)
            else -> handler.invoke(value)
        }
    }
}
