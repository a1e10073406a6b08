/*
 * Handles a reply message for a bound service connection. When the message code matches the
 * connection's reply code, it delivers the reply bundle, or null if the bundle carries an error
 * type, and then unbinds. SafeCall checks can skip handling altogether, and any Throwable is
 * reported through SafeCall rather than thrown.
 */
package app.core

import android.os.Handler
import android.os.Message

class ServiceResultHandler(val connection: FacebookServiceConnection) : Handler() {

    override fun handleMessage(message: Message) {
        if (SafeCall.isSuppressed(this)) {
            return
        }
        try {
            if (SafeCall.isSuppressed(this)) {
                return
            }
            try {
                val connection = this.connection
                // Messages with any other code are ignored, and the connection stays bound.
                if (message.what == connection.replyCode) {
                    val data = message.data
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        connection.deliverResult(null)
                    } else {
                        connection.deliverResult(data)
                    }
                    // Unbinding happens only after the result is delivered. An
                    // IllegalArgumentException raised because the service is no longer bound is
                    // swallowed.
                    try {
                        connection.context.unbindService(connection)
                    } catch (e: IllegalArgumentException) {
                        // service was not bound
                    }
                }
            } catch (th: Throwable) {
                SafeCall.report(th, this)
            }
        } catch (th2: Throwable) {
            SafeCall.report(th2, this)
        }
    }
}
