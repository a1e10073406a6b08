package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** After a like or unlike went through: the like button shows the new state. */
class LikeResultHandler(private val act: BotChatAct) : () -> Unit {
    override fun invoke() {
        act.binding.like.isSelected = act.viewModel.liked.value != true
    }
}
