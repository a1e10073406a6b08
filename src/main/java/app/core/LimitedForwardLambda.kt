package app.core

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref

class LimitedForwardLambda(
    private val counter: Ref.IntRef,
    private val target: Subject<Any?>,
    private val source: LiveData<*>
) : Function1<Any?, Unit> {

    private val limit: Int = 1

    /**
     * Forwards only the first value, limit 1; any later value detaches this source's observer
     * instead.
     */
    override fun invoke(t: Any?) {
        if (counter.element < limit) {
            target.emit(t)
            counter.element++
        } else {
            // The mediator's own observer is the one on the source, so it is removed there.
            target.removeSource(source)
        }
    }
}
