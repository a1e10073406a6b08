package l

import app.core.ResultCallback4
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/**
 * Hears the soft keyboard of the screen's content: opening it puts the chat into state 2,
 * closing it brings the chat from state 2 back to rest.
 */
class ContentWrapper(private val act: NewBotChatAct) : ResultCallback4<Boolean, Int> {
    override fun call(visible: Boolean, offset: Int) {
        val adapter = act.chatAdapter ?: return
        if (visible) {
            ChatAdapter.changeState(adapter, 2, offset)
        } else if (adapter.currentState == 2) {
            ChatAdapter.changeState(adapter, 0, offset)
        }
    }
}
