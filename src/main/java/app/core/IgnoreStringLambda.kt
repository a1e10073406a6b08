/*
 * A shared singleton whose call only casts its argument to String and discards it.
 */
package app.core

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IgnoreStringLambda : Lambda<Unit>(1), Function1<Any, Unit> {
    companion object {
        @JvmField
        val INSTANCE = IgnoreStringLambda()
    }

    override fun invoke(str: Any) {
        // A non-String argument throws ClassCastException.
        str as String
    }
}
