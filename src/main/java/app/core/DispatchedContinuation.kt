/*
 * Adapts a plain continuation to DispatchedTask and always reports that dispatch is needed.
 * resumeWithResult converts the raw value with asResult and resumes the intercepted continuation
 * through DispatchHelper, while dispatchResume resumes the delegate directly.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

open class DispatchedContinuation<T>(context: CoroutineContext, delegate: Continuation<T>) : DispatchedTask<T>(context, true), CoroutineStackFrame {
    @JvmField
    val continuation = delegate

    final override fun isDispatchNeeded(): Boolean = true

    override fun resumeWithResult(r: Any?) = DispatchHelper.resumeWith(continuation.intercepted(), r.asResult(), null)

    override fun dispatchResume(r: Any?) {
        continuation.resumeWith(r.asResult())
    }

    /**
     * Exposes the delegate as the caller frame only when it is itself a stack frame; otherwise
     * this is null.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null
}
