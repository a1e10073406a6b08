/*
 * Handles a tap on the reset entrance. If reset is blocked, it shows a tip and tracks a block
 * event. Otherwise, when the confirm view is hidden, it dismisses an open soft keyboard, shows the
 * confirm view and tracks the click with the bot id, which is empty when absent.
 */
package app.core

import meow.world.hello.R

import dramero.world.android.viewmodel.botchat.BotChatAct

class ResetEntranceClickLambda(
    private val activity: BotChatAct,
) : () -> Unit {
    override fun invoke() {
        val resetBlock = activity.viewModel.resetBlockState.value
        // A true second value in the pair means reset is blocked; if the state is null or the
        // value is false, it is treated as not blocked.
        if (resetBlock != null && resetBlock.second) {
            ToastUtils.show(R.string.DRAMERO_BOT_RESET_BLOCK_TIPS_TEXT)
            val ntf = AppState.track
            ntf.trackEvent("e_reset_block_false")
        } else if (!ViewHelper.isVisible(activity.resetConfirmView)) {
            activity.backStack?.let { stack ->
                if (stack.softInputVisible) {
                    stack.resetKeyboard()
                }
            }
            activity.resetConfirmView?.setVisible(true)
            val ntf = AppState.track
            val botId = activity.botId ?: ""
            val map = hashMapOf("rid" to botId)
            ntf.trackEvent("e_message_reset_entrance_click", map)
        }
    }
}
