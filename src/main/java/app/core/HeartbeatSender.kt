/*
 * Sends heartbeat messages through the Photon IM client. Each run of the companion's task builds a
 * HeartbeatBean from the account id, the clock, the time zone and the package version. It
 * serializes the bean to JSON and sends it as a custom-body channel message from the user to that
 * same user. The timer and running flag are volatile, so writes from one thread are seen at once
 * by others; the task itself only sends and never reads them.
 */
package app.core

import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.Gson
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.text.Charsets

class HeartbeatSender {

    companion object {
        val self: HeartbeatSender? = null

        @Volatile
        var running = false

        /** The timer that sends the heartbeats, while they run. */
        @Volatile
        var timer: Timer? = null

        /**
         * Builds a heartbeat from the user id, the current time, the time zone id and the app
         * version. Each read gives a new task, as a timer task runs on one timer only.
         */
        val heartbeatTask get() = object : TimerTask() {
            override fun run() {
                // A missing user id becomes an empty string, which the check below turns into no
                // send.
                val msg = HeartbeatBean(
                    AppState.account.userId ?: "",
                    System.currentTimeMillis(),
                    TimeZone.getDefault().id,
                    versionCode = try {
                        AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionCode
                    } catch (e:Exception) {
                        e.printStackTrace()
                        -1
                    },
                    versionName = try {
                        AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionName
                    } catch (e:Exception) {
                        e.printStackTrace()
                        ""
                    }
                )
                // Without a signed-in account, nothing is sent for this tick.
                if (msg.accountId.isNotEmpty()) {
                    val photonIMMessage = PhotonIMMessage()
                    photonIMMessage.id = UUID.randomUUID().toString()
                    photonIMMessage.from = AppState.account.userId
                    photonIMMessage.to = AppState.account.userId
                    photonIMMessage.chatType = 3
                    photonIMMessage.messageType = 0
                    val body = PhotonIMCustomBody()
                    val json = Gson().toJson(msg)
                    // The size is taken from the UTF-8 byte length, not the string length, since
                    // non-ASCII characters take several bytes.
                    val bytes = json.toByteArray(Charsets.UTF_8)
                    body.arg1 = 4000
                    body.data = bytes
                    body.size = bytes.size
                    photonIMMessage.body = body
                    AppLogger.info("ImClientRepo", StringConcat.of("发送心跳消息 ", Gson().toJson(photonIMMessage), " -- ").append(msg.versionCode).append(' ').append(msg.versionName).toString())
                    // Only from, to and the body reach the send; the id, chatType and messageType
                    // set above appear only in the logged JSON.
                    PhotonIMClient.getInstance().sendChannelMessage(
                        photonIMMessage.from,
                        photonIMMessage.to,
                        false,
                        false,
                        15000L,
                        photonIMMessage.body as PhotonIMCustomBody,
                        ChannelSendCallback.DEFAULT
                    )
                }
            }
        }

    }
}
