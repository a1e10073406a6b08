package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Only the last branch is the app's: a bot chat message that the intimacy loop adds. The
 * Facebook SDK's install ping and the event queues that shared this class stand in
 * BackgroundTask2Internals.
 */
class BackgroundTask2(val payload: Any?, val extra: Any?, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            else -> {
                // payload must be a BotChatAct and extra a ChatMessage.
                (payload as BotChatAct).addChatMessage(extra as ChatMessage)
            }
        }
    }
}
