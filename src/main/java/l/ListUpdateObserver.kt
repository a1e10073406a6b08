package l

import app.core.BotTextMessageNode
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/**
 * Once the newest page has replaced the rows, its last message goes to the fragment as the one
 * shown, and the chat goes back to its rest position.
 */
class ListUpdateObserver(private val act: NewBotChatAct) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (!loaded) return
        (act.viewModel.messages.lastOrNull() as? BotTextMessageNode)?.let { act.viewModel.newMessage.m(it) }
        act.resetListPosition()
    }
}
