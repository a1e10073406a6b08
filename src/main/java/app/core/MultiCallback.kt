package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Each override casts target to a different type, so an instance works only through the interface
 * matching what it was built with: the bot chat's keyboard changes (BotChatAct) and the following
 * feed's pull to refresh (FollowingFragment). The internals that shared this class stand in
 * MultiCallbackInternals.
 */
class MultiCallback(private val target : Any): RefreshListener, ResultCallback4<Boolean, Int> {
    override fun call(softInputVisible: Boolean, settlePaddingDelta: Int) {
        val target = target as BotChatAct
        val backStack = target.backStack;
        backStack?.softInputVisible = softInputVisible;
        if (softInputVisible) {
            ViewHelper.setVisible(target.binding.list, true)

            target.intimacyView?.showContent()
            // Scrolls to the last item once the keyboard opens.
            target.binding.list.scrollToPosition(target.adapter.itemCount - 1)
            target.backStack?.renderKeyboardState(2, settlePaddingDelta, false)
        } else {
            if (backStack != null) {
                // On hide, only state 2, set when the keyboard opened, is reset to 0; other states
                // stay.
                if (backStack.keyboardState == 2) {
                    backStack.renderKeyboardState(0, settlePaddingDelta,target.hasPendingPlay)
                }
            }
        }
    }

    override fun onRefresh(payload: RefreshEvent) {
         val fragment = target as FollowingFragment
        fragment.helper.forwardValue(LoadState.LoadStateNotLoading(false))
        fragment. loadFeeds(false)
    }
}
