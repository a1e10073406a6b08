/*
 * Wraps a WebSocket client that uses the 6455 draft and forwards connection events to a single
 * listener. Each callback logs its event, and open and close also update the connected flag. The
 * listener call is then posted through AppUtils.post instead of running on the socket's callback
 * thread.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import com.galravan.mdlog.MDLog
import java.net.URI
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient as BaseWebSocketClient
import org.java_websocket.drafts.Draft_6455 as ProtocolDraft
import org.java_websocket.framing.Framedata
import org.java_websocket.handshake.ServerHandshake

class FdtWebSocketClient(uri: URI) : BaseWebSocketClient(uri, ProtocolDraft()) {

    private val tag = "FDTWebSocketClient"

    private val handler by lazy {
        val ht = HandlerThread(tag)
        ht.start()
        Handler(ht.looper)
    }

    var listener: MessageListener? = null

    /**
     * Set true in onOpen and false in onClose; onError leaves it as it is.
     */
    var connected = false

    override fun onOpen(handshakedata: ServerHandshake?) {
        MDLog.i(tag, "onOpen")
        connected = true
        // The listener is read when the posted task runs, so a listener swapped before then gets
        // the event.
        AppUtils.post {
            listener?.onOpen()
        }
    }

    override fun onMessage(message: String?) {
        MDLog.i(tag, "onMessage:$message")
        message?.let {
            // Null messages are dropped, and non-null ones are delivered later through
            // MessageRunnable.
            AppUtils.post(MessageRunnable(message,this))
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        MDLog.i(tag, "onClose code:$code, reason:$reason,remote${remote} ")
        connected = false
        AppUtils.post {
            listener?.onClose(code)
        }

    }

    override fun onError(ex: Exception) {
        MDLog.i(tag, "onError:$ex")
        AppUtils.post {
            listener?.onError()
        }
    }

    override fun onWebsocketPong(conn: WebSocket?, f: Framedata?) {
        super.onWebsocketPong(conn, f)
        MDLog.i(tag, "onWebsocketPong")
    }

    /**
     * Looks the listener up only when run, so it reaches whichever listener the client holds at
     * that moment.
     */
    class MessageRunnable(val message: String, val client: FdtWebSocketClient) : Runnable {
        override fun run() {
            client.listener?.onMessage(message)

        }

    }

    fun sendRaw(text: String) {
        super.send(text)
    }

    interface MessageListener {
        fun onOpen()

        fun onMessage(message: String)

        fun onError()

        fun onClose(code: Int)
    }

}
