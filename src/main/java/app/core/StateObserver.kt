package app.core

import androidx.lifecycle.Observer

/**
 * Observer whose kind says what target is and what a new value means to it.
 */
class StateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as ForegroundMonitor).onForegroundChanged(value == true)
        }
    }
}
