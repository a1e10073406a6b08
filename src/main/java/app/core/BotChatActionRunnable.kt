package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Runnable posted for [BotChatAct]; action 0 refreshes the chat adapter, any other action resets the keyboard while its soft input is visible. */
class BotChatActionRunnable(val activity: BotChatAct, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val botChatAdapter = activity.adapter
                botChatAdapter.notifyDataSetChanged()
            }
            else -> {
                // When backStack is null or its soft input is hidden, this run does nothing.
                val customKeyboardView = activity.backStack
                if (customKeyboardView != null && customKeyboardView.softInputVisible) customKeyboardView.resetKeyboard()
            }
        }
    }
}
