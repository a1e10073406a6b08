package app.core

import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Hides the break view, shows the chat views again, scrolls the chat list
 * to its last item and reloads the chat history in "free" mode.
 */
internal class ScrollToBottomAction(
    private val activity: ChatAct,
    private val item: ConsumeRecord
) : Function0<Unit> {
    override fun invoke() {
        // Views are switched before scrolling, so the scroll and the history reload act on a
        // visible list.
        ViewHelper.setVisible(activity.breakView, false)
        ViewHelper.setVisible(activity.binding.scrollView, true)
        ViewHelper.setVisible(activity.binding.bottomContainer, true)
        activity.binding.recyclerView.smoothScrollToPosition(
            activity.chatAdapter.itemCount
        )
        activity.loadChatHistory(item.sceneToken, "free")
    }
}
