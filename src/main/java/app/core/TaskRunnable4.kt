/*
 * Runnable that performs one of five jobs chosen by the type code, casting the stored data to the
 * type that job needs. Types 0 and 2 call into the object given, 1 writes an offline log entry and
 * 3 invokes a function. Any other code reopens a bot chat as a chat screen.
 */
package app.core

import android.content.Intent
import com.galravan.mdlog.MDLog
import com.google.firebase.messaging.FirebaseMessaging
import io.flutter.embedding.engine.renderer.FlutterRenderer
import java.security.InvalidParameterException
import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct

class TaskRunnable4(private val data: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                data as FirebaseMessaging
                if (data.g.b()) data.h()
            }

            1 -> {
                data as CacheEntry
                try {
                    val logLine = "offline log --> ${data.toString()}"
                    if (BusinessLogger.debug) {
                        MDLog.w("MUBusinessLog", logLine)
                    }
                    val logBody = data.body.toJson().toString()
                    // Bodies over 11 * 1024 = 11264 characters are dropped and reported instead of
                    // written.
                    if (logBody.length > 11 * 1024) {
                        BusinessLogger.error(InvalidParameterException("offline log body is too large, drop it, body size is ${logBody.length}"))
                        return
                    }
                    com.mm.mmfile.a.e(logBody, LogHeads.build(data))
                } catch (e: Exception) {
                    BusinessLogger.error(e)
                }
            }

            2 -> {
                data as FlutterRenderer.e
                data.e?.a()
            }

            3 -> {
                data as Function0<*>
                data.invoke()
            }

            else -> {
                data as BotChatAct
                val intent = Intent(data, ChatAct::class.java).apply {
                    putExtra("playId", data.playId)
                    // Null ids and type become empty strings, while playId and botEnable are
                    // passed as they are.
                    putExtra("roleId", data.roleId ?: "")
                    putExtra("chatBotId", data.botId ?: "")
                    putExtra("type", data.chatType ?: "")
                    putExtra("bot_enable", data.botEnable)
                }
                data.startActivity(intent)
                // The bot chat closes once the chat screen is started, with popup transitions.
                data.finish()
                data.overridePendingTransition(
                    R.anim.popup_enter_material,
                    R.anim.popup_exit_material
                )
            }
        }
    }
}
