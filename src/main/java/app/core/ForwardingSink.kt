/*
 * Wraps another DataSink, passing the timeout (exposed as encoder), flush and close straight to
 * the delegate.
 */
package app.core

import java.io.IOException

abstract class ForwardingSink(@JvmField val delegate: DataSink) : DataSink {
    final override val encoder: Timeout get() = delegate.encoder

    @Throws(IOException::class)
    override fun flush() = delegate.flush()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    /**
     * Prints the concrete subclass name around the delegate, for example "Foo(delegate)".
     */
    final override fun toString() = javaClass.simpleName + '(' + delegate + ')'
}
