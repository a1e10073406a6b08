package app.core

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData that any thread may set: emit() sets the value at once on the main thread and posts
 * it from other threads.
 */
open class MutableState<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(initial: T) : super(initial)

    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun current(): T? = value

    fun post(value: T) = postValue(value)

    fun publish(value: T) = emit(value)

    fun update(value: T) = emit(value)

    fun set(value: T) = emit(value)
}
