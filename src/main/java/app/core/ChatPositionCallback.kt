/*
 * Ignores the result and redraws the chat adapter item at position, skipping the redraw when
 * position is -1.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ChatPositionCallback(val position: Int, val chatAct: ChatAct) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {

        if (position != -1) {
            val cAct = chatAct
            cAct.chatAdapter.refreshItem(position, true)
        }
    }
}
