package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Loads the next older page of history when the first row is bound, as long as the server holds
 * more and no page is loading.
 */
class BotChatItemListener(private val act: BotChatAct) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = act.viewModel
        if (position == 0 && viewModel.hasMore.value == true && viewModel.loading.value != true) {
            viewModel.hasMore.value = false
            viewModel.loading.value = true
        }
    }
}
