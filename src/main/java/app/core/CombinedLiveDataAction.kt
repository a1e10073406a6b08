/*
 * Pushes `combiner(first.value, second.value)` into `target` only once both shared ready flags are
 * true. Both values must then be non-null, or `!!` throws.
 */
package app.core

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref

internal class CombinedLiveDataAction(
    private val firstReady: Ref.BooleanRef,
    private val secondReady: Ref.BooleanRef,
    private val target: MergedLiveData<Any?>,
    private val combiner: (Any, Any) -> Any,
    private val first: LiveData<*>,
    private val second: LiveData<*>
) : () -> Unit {

    override fun invoke() {
        if (firstReady.element && secondReady.element) {
            val func = combiner
            val a = first.value!!
            val b = second.value!!
            target.value = func(a, b)
        }
    }
}
