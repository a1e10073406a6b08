package app.core

import android.view.View
import dramero.world.android.viewmodel.botchat.ui.ChatBotResetConfirmView

/**
 * kind decides how target is cast: 2 is a tap on the bot's intro (the adapter's empty action),
 * 3 closes the reset confirmation.
 */
class IntroClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            2 -> (target as BotChatAdapter).onEmptyAction?.invoke()
            else -> ViewHelper.setVisible(target as ChatBotResetConfirmView, false)
        }
    }
}
