package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * kind selects both the action and the type target must have: 0 expects com.quaneren.b, 1 expects
 * FontHost, and any other value expects ChatAct.
 * Only the last kind is the app's: it opens the bot chat in place of the chat screen. The
 * other two kinds stand in TaskRunnerInternals.
 */
internal class TaskRunner(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val act = target as ChatAct
                BotChatAct.start(
                    act,
                    act.chatBotId,
                    act.playId,
                    act.roleId,
                    act.type,
                    act.botEnable
                )
                // Finishes the chat screen after starting the bot chat screen, then applies the
                // popup transition.
                act.finish()
                act.overridePendingTransition(R.anim.popup_enter_material, R.anim.popup_exit_material)
            }
        }
    }
}
