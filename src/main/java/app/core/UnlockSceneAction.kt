package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.UnlockBotMessageData

/**
 * Unlocks a locked bot chat photo through the screen's unlock action: kind "diamonds" pays for it,
 * "ad" comes with the token of the rewarded ad that was watched.
 */
class UnlockSceneAction(
    private val adapter: BotChatAdapter,
    private val message: ChatMessage,
    private val position: Int,
) : (String, String) -> Unit {
    override fun invoke(kind: String, token: String) {
        adapter.onUnlockBotMessage?.invoke(UnlockBotMessageData(kind, token, message.id), position)
    }
}
