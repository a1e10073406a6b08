/*
 * Adapts a function to an Observer: each value delivered to onChanged is passed to onNext, and
 * every actionId branch does the same thing.
 */
package app.core

import androidx.lifecycle.Observer

class CallbackObserver<T>(
        private val onNext: (T) -> Unit,
        private val actionId: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        val t = value
        when (actionId) {
            0 -> run {
                onNext(t)
            }
            1 -> run {
                onNext(t)
            }
            else -> {
                onNext(t)
            }
        }
    }
}
