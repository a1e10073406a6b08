package app.core

import com.google.gson.Gson
import kotlinx.coroutines.Job

/**
 * The devtools (FDT) link of this process: the socket to the devtools server and the job that
 * keeps it; messages posted while it is not open are dropped.
 */
object EventBus {
    @JvmField
    var job: Job? = null

    @JvmField
    var connection: FdtWebSocketClient? = null

    @JvmStatic
    fun getInstance(): EventBus = this

    fun post(message: Any) {
        val socket = connection ?: return
        if (socket.connected) {
            socket.sendRaw(Gson().toJson(message))
        }
    }
}
