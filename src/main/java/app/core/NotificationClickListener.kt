/*
 * Hides the in-app alert, then reads the alert's value as a PushMessage and parses that value's
 * text with Gson into a PlayPushMsg. Because the alert is hidden first, it closes even when the
 * push cannot be read: a value of another type, text that makes Gson throw, or a null parse ends
 * the tap with nothing opened.
 */
package app.core

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import dramero.world.android.network.datakt.PlayPushMsg
import dramero.world.android.viewmodel.app.MeowBaseAct
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * A tap on a push alert: closes the alert and opens the story or bot chat that the push is about.
 */
class NotificationClickListener(
    private val msg: NotificationMessage,
    private val act: MeowBaseAct,
) : View.OnClickListener {
    override fun onClick(view: View) {
        act.alertHolder?.alert?.hide()
        val payload = msg.value as? PushMessage ?: return
        val push = try {
            Gson().fromJson(payload.value.toString(), PlayPushMsg::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // A chat bot id opens the bot chat unless the mode is "play". Otherwise a play id opens
        // the story chat, with "play" as the type when none is given. For example, chatBotId "b1"
        // with mode "play" and playId "p1" opens ChatAct.
        if (!TextUtils.isEmpty(push.chatBotId) && push.mode != "play") {
            BotChatAct.start(act, push.chatBotId, push.playId, push.characterId, push.type, push.chatBotEnabled)
        } else if (!TextUtils.isEmpty(push.playId)) {
            ChatAct.launch(act, push.playId, push.characterId, push.chatBotId, push.type ?: "play", push.chatBotEnabled)
        }
    }
}
