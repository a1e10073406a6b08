package app.core

import dramero.world.android.network.datakt.ChatBotPostMessageData

/**
 * Takes the answers of ChatService.messageStream that belong to this bot and hands the bot's
 * messages, with the intimacy change, to the chat's view model; answers of other bots are skipped.
 */
class MessageEventHandler(private val botId: String?, private val viewModel: BotChatViewModel) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val pair = event as? Pair<*, *> ?: return
        val data = pair.second as? ChatBotPostMessageData ?: return
        if (pair.first != botId) return
        // The user's own message is already on screen; only the bot's part of the answer is new.
        viewModel.sendResult.value = data.messages.filter { it.role == "bot" } to data.resourcePack
    }
}
