package app.core

import java.net.Socket

object Util {
    /** Closes the socket, ignoring a null socket and any failure to close. */
    @JvmStatic
    fun closeQuietly(socket: Socket?) {
        try {
            socket?.close()
        } catch (e: Exception) {
        }
    }
}
