/*
 * Shows a list of chat messages one at a time, posting each one to the main thread with a
 * one-second pause between posts. After the last post it marks the view model's message status as
 * "received". This is a suspend function, so it must run in a coroutine.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import kotlinx.coroutines.delay
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * 亲密度通知循环
 * 逐条显示消息，每条之间延迟一秒
 */
internal class IntimacyNotifyLoop(
    private val input: Pair<List<ChatMessage>, ChatBotIntimacyResourcePack?>?,
    private val activity: BotChatAct
) {
    suspend fun loop() {
        // A null input or a null list ends the loop early; an empty list posts nothing and leaves
        // the status unchanged.
        val data = input ?: return
        val messages = data.first ?: return
        val act = activity

        var index = 0
        for (message in messages) {
            val i = index
            index++
            MainThreadPoster.post(
                BackgroundTask2(act, message, 3)
            )
            // For example, with 3 messages the order is post, wait, post, wait, post, then set the
            // status. That takes about 2 s, with no delay after the final message.
            if (i >= messages.size - 1) {
                act.viewModel.messageStatus.value = "received"
            } else {
                delay(1000L)
            }
        }
    }
}
