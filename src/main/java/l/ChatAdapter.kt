package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/**
 * The state of the chat's input: 0 is the rest position, 2 while the soft keyboard is open. Each
 * change is handed to the view model as a scroll event.
 */
class ChatAdapter(private val act: NewBotChatAct) {
    var currentState = 0

    /** The keyboard height that the last change reported, or -1 when none was given. */
    var offset = -1

    companion object {
        fun changeState(adapter: ChatAdapter, state: Int, offset: Int) {
            adapter.currentState = state
            adapter.offset = offset
            adapter.act.viewModel.scrollEvent.m(state)
        }
    }
}
