/*
 * Routes incoming IM messages by chat type after logging each one as JSON. Chat types 1 and 2 are
 * dropped. Type 3 custom messages with a business id of at least 10000 are decoded as push
 * messages and passed to the push handler. Any other type, including a null message, is logged as
 * unrecognized.
 */
package app.core

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.Gson

object ImMessageHandler {
    @JvmStatic
    fun handleMessage(message: PhotonIMMessage?) {
        AppLogger.info("ImClientRepo", "收到普通IM = ${Gson().toJson(message)}")
        when (message?.chatType) {
            1, 2 -> {
                // 不处理
            }

            3 -> {
                // Cannot be null here, because a null message falls through to the else branch.
                val msg = message!!
                if (msg.messageType == 0) {
                    // Only messageType 0 is read as a custom body; the cast throws if the body is
                    // of another type.
                    val body = msg.body as PhotonIMCustomBody
                    val busId = body.arg1
                    // arg1 不小于 10000 时，data 为推送消息
                    if (busId >= 10000) {
                        // The payload bytes become a string for the adapter, and the parsed
                        // message is stamped with the recipient as userId, the message id as gid
                        // and the business id as priority.
                        val pMsg = PushMessage.ADAPTER.parse(String(body.data)).apply {
                            userId = msg.to
                            gid = msg.id
                            priority = busId
                        }
                        AppState.push.handlePushMessage(pMsg)
                    }
                }
            }

            else -> {
                AppLogger.info("ImClientRepo", "未识别消息类型")
            }
        }
    }
}
