/*
 * Sets the shared flag to whether the LiveData's current value is non-null, then runs the
 * callback.
 */
package app.core

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref

class LiveDataCallbackLambda(
    private val flag: Ref.BooleanRef,
    private val data: LiveData<*>,
    val callback:() -> Unit
): Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        flag.element = data.value != null
        callback()
    }
}
