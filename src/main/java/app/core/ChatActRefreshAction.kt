/*
 * Wraps a ChatAct so that invoking it runs onAvatarClick.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class ChatActRefreshAction(private val chatAct: ChatAct) : () -> Unit {
    override fun invoke() {
        chatAct.onAvatarClick()
    }
}
