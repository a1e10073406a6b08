package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** After the chat was reset on the server, the rows are dropped and the newest page is loaded again. */
class ResetEventObserver(private val act: NewBotChatAct) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        act.viewModel.messages.clear()
        act.loadLatest()
    }
}
