package app.core

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData that any thread may set: a value set on the main thread is set at once, one set on
 * another thread is posted.
 */
open class MutableState<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(initial: T) : super(initial)

    fun emit(value: T) {
        setValue(value)
    }

    /** Callers set the value from any thread (the signed-in user is set from the IO thread). */
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }

    fun current(): T? = value

    fun post(value: T) = postValue(value)

    fun publish(value: T) = emit(value)

    fun update(value: T) = emit(value)

    fun set(value: T) = emit(value)

    // The short names some screens use for observe, postValue and setValue.
    fun f(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun j(value: T) = postValue(value)

    fun m(value: T) = setValue(value)
}
