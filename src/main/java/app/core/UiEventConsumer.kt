/*
 * Handles an accepted result for one of two screens, chosen by kind. With 0, the target is a
 * ChatAct whose chat-end terminal view is shown while its input area, scroll view and plot view
 * are hidden. Any other value treats the target as a MatchesUsersAct and publishes the loaded
 * conversation scenes. If the target does not match its kind, the cast throws ClassCastException.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.matchusers.MatchesUsersAct

class UiEventConsumer(val target: DrameRoAct, val kind: Int) : ResultCallback8 {

    override fun accept(result: Any?) {
        when (kind) {
            // Chat script ended: show the terminal view and hide the input controls
            0 -> {
                val act = target as ChatAct
                // A null result ends handling silently, while any other non-ConsumeParams value
                // throws.
                val params = result as ConsumeParams? ?: return
                // History is reloaded only for params that are not enabled.
                if (!params.enabled) {
                    act.loadChatHistory(params.sceneToken, params.consumeType)
                }
                val terminalView = act.terminalView
                val tag = act.pendingTag
                // The pending tag fills the format argument of the localized message.
                terminalView.binding.infoText.text = terminalView.context.getString(R.string.DRAMERO_CHAT_TERMINAL_MSG_INFO).format(tag)
                Analytics.report(8L, 7L)
                // INVISIBLE rather than GONE keeps the view's layout space until the posted
                // runnable runs.
                terminalView.visibility = android.view.View.INVISIBLE
                AnimTimerUtil.post(
                    ViewActionRunnable(
                        terminalView,
                        5
                    )
                )
                ViewHelper.setVisible(act.breakView, false)
                val binding = act.binding
                val scrollView = binding.scrollView
                ViewHelper.setVisible(scrollView, false)
                val bottomContainer = binding.bottomContainer
                ViewHelper.setVisible(bottomContainer, false)
                val plotView = act.plotView
                ViewHelper.setVisible(plotView, false)
                val recyclerView = binding.recyclerView
                val itemCount = act.chatAdapter.itemCount
                // Passing itemCount scrolls toward the end of the chat list.
                recyclerView.smoothScrollToPosition(itemCount)
                act.trackPageView("p_script_end_popup")
            }
            // Conversation scenes loaded for the matches screen
            else -> {
                val act = target as MatchesUsersAct
                // Unlike kind 0, a null result here throws NullPointerException.
                val matchesResult = (result as Result<*>?)!!
                // getOrNull gives null for a failed Result, so a failure and a null payload both
                // reach the loading state.
                val envelope: ConversationScenesEnvelop? = matchesResult.getOrNull() as ConversationScenesEnvelop?
                if (envelope != null) {
                    ImageCodecUtils.logInfo("ConversationsFrag", "envelope:$envelope")
                    act.viewModel.scenesEnvelope.setValue(envelope)
                    // A missing data block or a missing unhandledPlays value publishes 0.
                    ConversationHolder.unhandledPlaysCount.setValue(envelope.data?.unhandledPlays ?: 0)
                }
                if (envelope == null) {
                    MatchesUsersAct.showLoadingState(act)
                }
            }
        }
    }
}
