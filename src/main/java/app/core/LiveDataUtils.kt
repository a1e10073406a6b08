/*
 * LiveData extensions that return a new Subject fed by the receiver: filter forwards only values
 * passing the predicate, and skipInitial leaves the choice to LimitedForwardLambda.
 */
@file:JvmName("LiveDataUtils")

package app.core

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref

//只转发满足predicate的值
fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {

    //创建一个新的LiveData
    val ml = Subject<T>()

    // The source value arrives as Any?, so it is cast back to T unchecked.
    ml.addSource(this, ActionConsumer({ v: Any? ->
        @Suppress("UNCHECKED_CAST") val value = v as T
        if (predicate(value)) {
            ml.setValue(value)
        }
    }, 0))
    return ml
}

fun <T> LiveData<T>.skipInitial(): LiveData<T> {

    val ml = Subject<T>()

    //由LimitedForwardLambda决定转发哪些source的值
    val isInitialized = Ref.IntRef()
    @Suppress("UNCHECKED_CAST")
    var forwarder = LimitedForwardLambda(isInitialized, ml as Subject<Any?>, this)
    ml.addSource(this, Function1Consumer(forwarder, 0))

    return ml
}
