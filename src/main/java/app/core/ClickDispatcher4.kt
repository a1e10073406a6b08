/*
 * Routes a click to one of five behaviours chosen by kind, casting the shared target to the type
 * that kind expects. Kind 0 runs an adapter's empty-state action. Kinds 1 and 2 bind
 * RewardedAdHelper to the view's activity and load a rewarded ad with a purchase or consume
 * action. Kind 3 either closes an open swipe row or opens the conversation's chat screen. Any
 * other kind swipes a card stack right. If target and kind do not match, the first cast fails with
 * a ClassCastException.
 */
package app.core

import android.text.TextUtils
import android.view.View
import com.dramero.common.android.app.Act
import java.util.Objects
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.ChatBreakView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView
import dramero.world.android.viewmodel.chat.adapter.ConsumeTypeAction
import dramero.world.android.viewmodel.home.control.CardBottomControlFrame
import dramero.world.android.viewmodel.chat.AdPurchaseAction

class ClickDispatcher4(
    val target: Any,
    val kind: Int
) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        // The kind is fixed at construction, so each instance always takes the same branch.
        when (kind) {
            0 -> {
                val adapter = target as BotChatAdapter
                val clickedView = view as View?
                val currentAction = adapter.onEmptyAction
                // Null when no empty-state action has been registered, and the click then does
                // nothing.
                if (currentAction != null) {
                    currentAction.invoke()
                }
            }
            1 -> {
                val breakView = target as ChatBreakView
                val clickedView = view as View?
                if (breakView.breakInfo != null && breakView.context is Act) {
                    // The ad is loaded only when the break has info and its context is an Act,
                    // because the helper is given that activity.
                    val helper = RewardedAdHelper
                    val act = breakView.context as Act
                    // The activity is bound before every load, so the ad request uses the activity
                    // of this click rather than one from an earlier click.
                    helper.setActivity(act)
                    helper.loadRewardedAd(AdPurchaseAction(breakView))
                }
            }
            2 -> {
                val audioView = target as ChatLeftItemAudioView
                val clickedView = view as View?
                if (audioView.item != null && audioView.context is Act) {
                    // Same flow as kind 1, but the guard is on the audio item and the ad completes
                    // with a consume-type action.
                    val helper = RewardedAdHelper
                    val act = audioView.context as Act
                    helper.setActivity(act)
                    helper.loadRewardedAd(ConsumeTypeAction(audioView))
                }
            }
            3 -> {
                val holder = target as ConversationAdapter.ConversationViewHolder
                val clickedView = view as View?
                if (ChatBreakLayout.getViewCache() == holder.swipeLayout) {
                    // Reached when this row's swipe layout is the one ChatBreakLayout has cached,
                    // so the tap closes the swipe instead of opening the chat.
                    val itemView = holder.swipeLayout
                    Objects.requireNonNull(itemView)
                    if (ChatBreakLayout.openedView != null) {
                        val state = ChatBreakLayout.openState
                        // A null or CLOSE state means no row is open, so no scroll is started.
                        if (state != null && state != ScrollState.CLOSE) {
                            itemView.scroller?.let { scroller ->
                                val start = ChatBreakLayout.openedView!!.scrollX
                                // Scrolling by minus start from start brings the view back to
                                // scrollX 0. For example, a row open at 240 scrolls by -240.
                                scroller.startScroll(start, 0, -start, 0)
                                // Invalidate so the scroller's animation gets drawn.
                                ChatBreakLayout.openedView!!.invalidate()
                                // Clearing both statics marks no row as open for the next tap.
                                ChatBreakLayout.openedView = null
                                ChatBreakLayout.openState = null
                            }
                        }
                    }
                } else {
                    // Not the cached row, so the conversation opens according to its type. A null
                    // conversation does nothing.
                    val conversation = holder.play
                    if (conversation != null) {
                        when {
                            // A play conversation needs a non-empty playId. Without one no branch
                            // matches and nothing opens.
                            conversation.type == "play" && !TextUtils.isEmpty(conversation.playId) -> {
                                ChatAct.launch(
                                    holder.swipeLayout.context,
                                    conversation.playId,
                                    conversation.characterInfo.characterId
                                )
                            }
                            conversation.type == "chatBotPlay" -> {
                                // A chatBotPlay conversation in play mode opens ChatAct with the
                                // bot details. Any other mode opens BotChatAct.
                                if (conversation.mode == "play") {
                                    ChatAct.launch(
                                        holder.swipeLayout.context,
                                        conversation.playId,
                                        conversation.characterInfo.characterId,
                                        conversation.chatBotId,
                                        conversation.type,
                                        conversation.chatBotEnabled
                                    )
                                } else {
                                    // A null levelEnabled is passed as false here and in the
                                    // chatBot branch.
                                    BotChatAct.start(
                                        holder.swipeLayout.context,
                                        conversation.chatBotId,
                                        conversation.playId,
                                        conversation.characterInfo.characterId,
                                        conversation.type,
                                        conversation.chatBotEnabled,
                                        levelEnable = conversation.characterInfo.levelEnabled ?: false,
                                        conversationId = conversation.conversationId
                                    )
                                }
                            }
                            // A chatBot conversation opens BotChatAct only when chatBotId is
                            // non-empty.
                            conversation.type == "chatBot" && !TextUtils.isEmpty(conversation.chatBotId) -> {
                                BotChatAct.start(
                                    holder.swipeLayout.context,
                                    conversation.chatBotId,
                                    roleId = conversation.characterInfo.characterId,
                                    botEnable = conversation.chatBotEnabled,
                                    levelEnable = conversation.characterInfo.levelEnabled ?: false,
                                    conversationId = conversation.conversationId
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for every kind other than 0 to 3, including negative values.
                val frame = target as CardBottomControlFrame
                val clickedView = view as View?
                val defaultId = CardBottomControlFrame.DEFAULT_VALUE
                val stack = frame.stack
                // No swipe happens when the frame has no stack.
                if (stack != null) {
                    stack.requestSwipe(AnimatedView.Direction.RIGHT)
                }
            }
        }
    }
}
