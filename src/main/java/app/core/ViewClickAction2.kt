package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.home.SwipeBreakView
import dramero.world.android.viewmodel.match.MatchCharacterAct
import rx.functions.Action1

/**
 * A click or stream callback whose work kind picks: kind 1 hands the value to the target function,
 * kind 2 unlocks the swipe break of the target SwipeBreakView with diamonds, kind 3 opens the chat
 * with the matched character of the target MatchCharacterAct in its place.
 */
class ViewClickAction2(private val target: Any, private val kind: Int) : ActionCallback3<Any?>, Action1<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?) {
        when (kind) {
            1 -> (target as (Any?) -> Unit).invoke(value)
            3 -> (target as MatchCharacterAct).run {
                character?.let { BotChatAct.start(this, it.chatBotId, it.playId, it.id, it.type, it.chatBotEnabled, "from_match", resourcePack) }
                finish()
            }
            else -> SwipeBreakView.DiamondUnlockAction(target as SwipeBreakView).invoke()
        }
    }
}
