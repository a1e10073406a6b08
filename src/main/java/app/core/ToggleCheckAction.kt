/*
 * Stores the predicate's verdict on each value in the shared BooleanRef, then calls onChanged.
 */
package app.core

import kotlin.jvm.internal.Ref

public class ToggleCheckAction(
    val result: Ref.BooleanRef,
    val predicate: (Any?) -> Boolean,
    val onChanged: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result.element = predicate(value)
        onChanged()
    }
}
