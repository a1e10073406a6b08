package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.ChatBotPostMessageData
import dramero.world.android.network.datakt.ChatMessage
import io.reactivex.subjects.PublishSubject

/**
 * Sends the user's messages to chat bots. Every answer (the sent message as the server stored it,
 * the bot's reply and the intimacy change) is handed on messageStream with the bot's id, so each
 * open chat of that bot shows it.
 */
class ChatService {
    val messageStream: PublishSubject<Pair<String, ChatBotPostMessageData>> = PublishSubject.create()

    private val caller = ApiCaller()

    suspend fun send(botId: String, message: ChatMessage): ChatBotPostMessageData {
        val envelope = caller.executeCall(ChatBotApi.requestBuilder.sendMessage("/v1/chatBot/$botId/messages", message))
        messageStream.onNext(botId to envelope.data)
        return envelope.data
    }
}
