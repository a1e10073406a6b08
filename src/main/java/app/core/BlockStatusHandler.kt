/*
 * Reacts to a block-status pair for a bot chat, where `second` means a block is in place and a
 * false `first` asks for a notice message. It swaps the message bar between its block bar and its
 * input bar, logs tracking events, and may add a notice to the chat. It then posts a follow-up
 * `DispatchRunnable` on the root view.
 */
package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct
import meow.world.hello.R

/**
 * 用户拉黑/被拉黑更新回调
 */
internal class BlockStatusHandler(
    private val activity: BotChatAct
) : Function1<Pair<Boolean, Boolean>?, Unit> {

    override fun invoke(data: Pair<Boolean, Boolean>?) {
        // A null update is ignored completely, including the follow-up task at the end.
        if (data == null) return

        // 更新底部栏显示
        activity.messageBar?.let { bar ->
            val hasBlock = data.second
            if (hasBlock != null) {
                ViewHelper.setVisibleOrInvisible(bar.barCenterBlockBar, hasBlock)
                ViewHelper.setVisibleOrInvisible(bar.barCenterInputBar, !hasBlock)
            }
        }

        // The apology-gift view is tracked every time a blocked state arrives, whatever the value
        // of `first`.
        if (data.second) {
            AppState.track.trackMetric(
                "e_apology_gift_btn_view",
                hashMapOf("chatbot_id" to (activity.botId ?: ""))
            )
        }

        // first 为 false 时插入关系提示消息
        if (!data.first) {
            val message = ChatMessage().apply {
                payload = if (data.second) {
                    AppContext.context.getString(R.string.DRAMERO_BOT_RELATIONSHIP_BLOCK_TEXT)
                } else {
                    AppContext.context.getString(R.string.DRAMERO_BOT_RELATIONSHIP_NORMAL_TEXT)
                }
                type = "notice"
                // Notice messages use id 0 and the "bot" role, so every inserted notice shares the
                // same id.
                id = 0L
                role = "bot"
            }

            activity.addChatMessage(message, false, true)

            AppState.track.trackPageView(
                if (data.second) "p_block_popup" else "p_unblock_popup",
                hashMapOf("chatbot_id" to (activity.botId ?: ""))
            )
        }

        // The task is posted to the root view instead of run now, so it runs after the message
        // added above has been queued.
        val scrollTask = DispatchRunnable(activity, 2)
        activity.binding.root.post(scrollTask)
    }
}
