/*
 * Reacts to IM client state changes: it logs every change and keeps a shared heartbeat timer in
 * step with the connection. Auth success installs the message receiver and starts the heartbeat
 * every 20000 ms. An auth failure with code 403, and a kick, both hand the lost session to
 * ImClientRepo; a kick also stops the heartbeat.
 */
package app.core

import com.galravan.photon.im.PhotonIMClient
import java.util.Timer

class ImStateListener(val owner: ImClientRepo) : PhotonIMClient.PhotonIMStateListener {
    override fun onStateChange(state: Int, code: Int, extra: String?) {
        val client = owner
        when (state) {
            1 -> {
                AppLogger.info("ImClientRepo", String.format("Auth Success i = %1\$d,i1= %2\$d,s = %3\$s", state, code, extra))
                AppLogger.info("ImClientRepo", "init")
                PhotonIMClient.getInstance().setPhotonIMMessageReceiver(ImMessageReceiver())
                val sender = HeartbeatSender.self
                // The running flag stops a repeated auth success from scheduling a second timer.
                // The first heartbeat runs at once.
                if (!HeartbeatSender.running) {
                    val timer = Timer()
                    val task = HeartbeatSender.heartbeatTask
                    timer.schedule(task, 0L, 20000L)
                    HeartbeatSender.timer = timer
                    HeartbeatSender.running = true
                }
            }
            2 -> {
                AppLogger.info("ImClientRepo", String.format("Auth Fail i = %1\$d,i1= %2\$d,s = %3\$s", state, code, extra))
                // Failures with any other code are only logged.
                if (code == 403) {
                    client.handleSessionLost()
                }
            }
            3 -> {
                AppLogger.info("ImClientRepo", String.format("IM Kick i = %1\$d,i1= %2\$d,s = %3\$s", state, code, extra))
                val sender = HeartbeatSender.self
                // running is cleared so the next auth success schedules a new Timer, because a
                // cancelled java.util.Timer cannot be reused.
                HeartbeatSender.timer?.cancel()
                HeartbeatSender.running = false
                client.handleSessionLost()
            }
            else -> {
                AppLogger.info("ImClientRepo", String.format("Auth else i = %1\$d,i1= %2\$d,s = %3\$s", state, code, extra))
            }
        }
    }
}
