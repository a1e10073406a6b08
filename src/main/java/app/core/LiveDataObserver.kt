package app.core

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to a function target, or to an observer target.
 */
class LiveDataObserver<T>(private val target: Any, private val kind: Int) : Observer<T> {
    constructor(block: (T) -> Unit) : this(block, 0)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        when (target) {
            is Observer<*> -> (target as Observer<T>).onChanged(value)
            else -> (target as (T) -> Unit)(value)
        }
    }
}
