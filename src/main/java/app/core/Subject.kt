package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

/**
 * A LiveData fed from other LiveData (addSource), or set directly (emit, update). Its values can
 * also be read as an rx Observable that starts with the current value.
 */
open class Subject<T> : MediatorLiveData<T>() {
    /**
     * The observer that addSource put on each source; removing it from the source detaches that
     * source.
     */
    class Source<S>(@JvmField val source: LiveData<S>, private val consumer: (S) -> Unit) : Observer<S> {
        override fun onChanged(value: S) = consumer(value)
    }

    @JvmField
    val sources = HashMap<LiveData<*>, Source<*>>()

    private val stream: BehaviorSubject<T> = BehaviorSubject.create()

    fun <S> addSource(source: LiveData<S>, consumer: ResultCallback8) {
        val wrapper = Source(source) { value: S -> consumer.accept(value) }
        sources[source] = wrapper
        super.addSource(source, wrapper)
    }

    fun <S> addSource(source: LiveData<S>, consumer: Consumer<Any?>) {
        val wrapper = Source(source) { value: S -> consumer.accept(value) }
        sources[source] = wrapper
        super.addSource(source, wrapper)
    }

    override fun setValue(value: T) {
        super.setValue(value)
        stream.onNext(value)
    }

    fun emit(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun update(value: T) = emit(value)

    fun publish(value: T) = emit(value)

    fun post(value: T) = emit(value)

    fun asObservable(): Observable<T> = stream.asObservable()

    fun subscribe(observer: Observer<in T>): Subscription = stream.subscribe { observer.onChanged(it) }

    companion object {
        @JvmStatic
        fun <T> create(): Subject<T> = Subject()
    }
}
