package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.ChatBotIntimacyInfo
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.ChatBotResetRespData
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.network.datakt.UnlockBotMessageRespData
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * State of one bot chat (BotChatAct): the character, the intimacy, the bot's dates and the
 * message exchange with the server.
 */
class BotChatViewModel : ViewModel() {
    /** Set to true to load a page of history: the first page when the list is empty, else older ones. */
    val loading = MutableLiveData<Boolean>()

    val levelEnabled = MutableLiveData<Boolean>()

    val author = MutableLiveData<ChatAuthor>()

    val liked = MutableLiveData<Boolean?>()

    /** "sending" while a message is on its way, "receiving" while the answer is shown, "received" after. */
    val messageStatus = MutableLiveData<String>()

    val intimacyInfo = MutableLiveData<ChatBotIntimacyInfo?>()

    /** Whether the server holds older messages than those shown. */
    val hasMore = MutableLiveData<Boolean>()

    /** The bot's dates, loaded with the first page of history, with the event that asked for them. */
    val plotList = MutableLiveData<Pair<String, BotChatPlotListEnvelope>>()

    /** Position in the chat list of each date's card, by plot id. */
    val plotsMap = HashMap<String, Int>()

    /** The bot's messages of an answer and the intimacy change that came with it. */
    val sendResult = MutableLiveData<Pair<List<ChatMessage>, ChatBotIntimacyResourcePack?>>()

    /** The user's last message as the server classified it (its mood and score). */
    val newMessage = MutableLiveData<ChatMessage>()

    /** Rows to add at the end of the list. */
    val appendedMessages = MutableLiveData<List<BotMessageNode>>()

    /** The answer to unlocking a paid message. */
    val unlockInfo = MutableLiveData<UnlockBotMessageRespData>()

    /** Every intimacy change; the screen acts on those that block or unblock the bot. */
    val conditionFilter = MutableLiveData<ChatBotIntimacyResourcePack>()

    /** Whether the bot was blocked at the last intimacy change (second); a blocked chat cannot be reset. */
    val resetBlockState = MutableLiveData<Pair<Boolean, Boolean>>()

    /** Shown while the level-up popup may open. */
    val upgradeVisible = MutableLiveData<Boolean>(true)

    var messageSubscription: Disposable? = null

    /** The position of the date that the level-up popup starts. */
    var sceneParams: Int = 0

    val level: Int
        get() = intimacyInfo.value?.level ?: 0

    /** The bot's dates, which plot messages of the chat point at. */
    fun messageContext(): List<BotChatSenceData> = plotList.value?.second?.data?.plotInfo ?: emptyList()

    fun updateIntimacy(info: ChatBotIntimacyInfo?) {
        intimacyInfo.value = info
    }

    /**
     * Sends the user's text; the answer arrives through ChatService.messageStream. Then the text
     * is classified, which gives its mood and may change the intimacy.
     */
    fun sendMessage(botId: String, text: String, onFail: (Throwable?) -> Unit) {
        val message = ChatMessage(type = "text", role = "player", payload = text)
        messageStatus.value = "sending"
        viewModelScope.launch {
            try {
                AppState.chatService.send(botId, message)
            } catch (e: Exception) {
                onFail(e)
                return@launch
            }
            classify(botId, message).getOrNull()?.data?.let { result ->
                newMessage.value = message.copy(mood = result.mood, score = result.score)
                result.resourcePack?.let { conditionFilter.value = it }
            }
        }
    }

    fun resetChatBot(
        botId: String?, consumeType: String, adToken: String,
        onSuccess: (ChatBotResetRespData?) -> Unit, onFail: (Throwable) -> Unit
    ) {
        botId ?: return
        viewModelScope.launch {
            runCatching { resetChatBot(botId, consumeType, adToken).getOrThrow() }
                .onSuccess { onSuccess(it.data) }
                .onFailure(onFail)
        }
    }

    /** Unlocks a paid message; onSuccess gets the unlocked message. */
    fun unlockMessages(
        botId: String?, data: UnlockBotMessageData,
        onSuccess: (ChatMessage?) -> Unit, onFail: (Throwable) -> Unit
    ) {
        botId ?: return
        viewModelScope.launch {
            runCatching { UnlockBotMessageCall(botId, data)().getOrThrow() }
                .onSuccess { envelope ->
                    if (data.actualConsumeType == "diamonds") AppState.payRepo.refresh()
                    envelope.data?.let { unlockInfo.value = it }
                    onSuccess(envelope.data?.unlockedMsg)
                }
                .onFailure(onFail)
        }
    }

    /** Asks the bot for another reply in place of the message messageId. */
    fun regenerateMessage(
        botId: String?, messageId: Long,
        onSuccess: (ChatMessage?) -> Unit, onFail: (Throwable) -> Unit
    ) {
        botId ?: return
        viewModelScope.launch {
            runCatching { refreshBotMessage(botId, messageId).getOrThrow() }
                .onSuccess { onSuccess(it.data) }
                .onFailure(onFail)
        }
    }

    /** Loads the bot's dates; the result goes to plotList with the given event name. */
    fun loadPlots(botId: String, event: String) {
        viewModelScope.launch {
            runCatching { FetchPlotListSuspend(botId)().getOrThrow() }
                .onSuccess { plotList.value = event to it }
        }
    }

    override fun onCleared() {
        messageSubscription?.dispose()
    }
}
