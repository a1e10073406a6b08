package app.core

import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.ui.ChatBotResetConfirmView

/**
 * kind decides how target is cast: 2 is a tap on the bot's intro (the adapter's empty action),
 * 3 closes the reset confirmation, 8 is the image page's generate callback (the new task's id).
 */
class IntroClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            2 -> (target as BotChatAdapter).onEmptyAction?.invoke()
            // startGenerate follows a started task itself; none started is a network failure.
            8 -> if ((view as String?).isNullOrEmpty()) ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            else -> ViewHelper.setVisible(target as ChatBotResetConfirmView, false)
        }
    }
}
