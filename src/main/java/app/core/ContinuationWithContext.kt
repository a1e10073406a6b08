/*
 * Wraps a continuation so it reports a different CoroutineContext, and passes each result straight
 * to the delegate. For stack traces, it names the delegate as caller when possible and adds no
 * element of its own.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWithContext<T>(
  val delegate: Continuation<T>,
  override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
  override val callerFrame: CoroutineStackFrame?
    get() = delegate.takeIf { it is CoroutineStackFrame }?.let { it as CoroutineStackFrame }
  override fun getStackTraceElement(): StackTraceElement? = null
  override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
}
