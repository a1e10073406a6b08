/*
 * Stores the predicate's result in the shared BooleanRef before calling onChanged, so onChanged
 * sees the new value.
 */
package app.core

import kotlin.jvm.internal.Ref

internal class BooleanUpdater(
    private val result: Ref.BooleanRef,
    private val predicate: Function1<Any?, Boolean>,
    private val onChanged: Function0<Unit>
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        result.element = predicate.invoke(value)
        onChanged.invoke()
    }
}
