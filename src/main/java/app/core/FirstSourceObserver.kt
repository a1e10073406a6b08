package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observer of the first of two sources: each value goes to the merged LiveData paired with the
 * other source's current value.
 */
class FirstSourceObserver(private val other: LiveData<*>, private val merged: MergedLiveData<Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        merged.value = Pair(value, other.value)
    }
}
