package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observer of the second of two sources: each value goes to the merged LiveData paired with the
 * first source's current value.
 */
class SecondSourceObserver(private val other: LiveData<*>, private val merged: MergedLiveData<Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        merged.value = Pair(other.value, value)
    }
}
