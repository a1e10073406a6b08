/*
 * Receives a chatbot prompt response and posts it, with the owning UserCardDialog and the value 3,
 * to AnimTimerUtil as a MemoryCollectionTask.
 */
package app.core

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.ChatBotPromptRespData

class ChatBotPromptCallback(
    val owner: UserCardDialog
) : Lambda<Unit>(1), Function1<ChatBotPromptRespData, Unit> {
    override fun invoke(data: ChatBotPromptRespData) {
        AnimTimerUtil.post(
            MemoryCollectionTask(data, owner, 3)
        )
    }
}
