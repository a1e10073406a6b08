/*
 * Error callback for loading a bot-chat message: it clears the message's loading flag and
 * re-appends the message at its stored position in the activity.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatLoadErrorHandler(
    val state: ChatMessageItem,
    val activity: BotChatAct,
    val position: Int
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override operator fun invoke(throwable: Throwable?): Unit {
        state.message.toLoadingNew = false
        BotChatAct.appendMessage(activity, position, state)
    }
}
