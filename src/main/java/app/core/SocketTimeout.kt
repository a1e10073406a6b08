/*
 * Watchdog for one socket: when the deadline passes it closes the socket so that blocked reads or
 * writes on it fail, and it reports the expiry as a SocketTimeoutException that chains any cause.
 */
package app.core

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(
  val socket: Socket
) : AsyncTimeout() {
  override fun newTimeoutException(cause: IOException?): IOException {
    val ioe = SocketTimeoutException("timeout")
    if (cause != null) {
      ioe.initCause(cause)
    }
    return ioe
  }

  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      // Only assertion errors flagged as getsockname failures are logged and swallowed; any other
      // AssertionError is rethrown.
      if (!e.isGetsockNameFailure) {
        throw e
      }
      PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    }
  }
}
