package app.core

import android.content.Intent
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct
import meow.world.hello.R

/** Switches a story character's chat from the bot to the story (ChatAct), in place of this screen. */
class ChatBotPlayChangeHandler(private val act: BotChatAct) : () -> Unit {
    override fun invoke() {
        val intent = Intent(act, ChatAct::class.java).apply {
            putExtra("playId", act.playId)
            putExtra("roleId", act.roleId ?: "")
            putExtra("chatBotId", act.botId ?: "")
            putExtra("type", act.chatType ?: "")
            putExtra("bot_enable", act.botEnable)
        }
        act.startActivity(intent)
        act.finish()
        act.overridePendingTransition(R.anim.popup_enter_material, R.anim.popup_exit_material)
    }
}
