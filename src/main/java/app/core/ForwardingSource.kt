package app.core

import java.io.IOException

/**
 * Abstract delegating [app.core.Source2] — forwards [close] and [timeout] to
 * an underlying source; subclasses implement reading.
 *
 * @param delegate the wrapped source to forward operations to.
 */
abstract class ForwardingSource(@JvmField val delegate: Source2) : Source2 {

  final override fun timeout() = delegate.timeout()

  /**
   * close stays overridable so subclasses can release their own resources. timeout and toString
   * always reflect the delegate.
   */
  @Throws(IOException::class)
  override fun close() = delegate.close()

  final override fun toString() = javaClass.simpleName + "(" + delegate + ")"
}
