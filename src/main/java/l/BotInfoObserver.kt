package l

import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Shows in the top bar whether the user likes the bot. */
class BotInfoObserver(private val act: NewBotChatAct) : (Boolean?) -> Unit {
    override fun invoke(liked: Boolean?) {
        act.binding.like.isSelected = liked == true
    }
}
