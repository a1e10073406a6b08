/*
 * Wraps another Timeout and passes each overridden call straight to the delegate, returning the
 * delegate's result rather than this wrapper. Because delegate is a var, replacing it redirects
 * all later calls.
 */
package app.core

import java.io.IOException

class ForwardingTimeout(var delegate: Timeout) : Timeout() {

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    override fun timeout(timeout: Long): Timeout {
        return delegate.timeout(timeout)
    }
}
