/*
 * Runs when a chat reset is confirmed. It applies the returned resource pack when one is present,
 * then resets the conversation and tracks the click event.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotResetRespData
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * 重置确认回调
 */
internal class ResetConfirmHandler(
    private val activity: BotChatAct
) : Function1<ChatBotResetRespData?, Unit> {

    override fun invoke(data: ChatBotResetRespData?) {
        if (data != null) {
            BotChatAct.applyResourcePack(activity, data.resourcePack)
        }

        // The reset and the tracking happen even when the response data is null.
        activity.resetConversation()
        AppState.track.trackEvent(
            "e_message_reset_confirm_click",
            hashMapOf("rid" to (activity.botId ?: ""))
        )
    }
}
