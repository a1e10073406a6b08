/*
 * Loads one page of bot chat history when invoked with true and a non-empty bot id, then hands the
 * result to BotChatHistoryHandler. On the first page it also fetches the bot's plot list and
 * merges both LiveData sources in a MediatorLiveData, so the handler gets history and plots
 * together. Later pages reuse the plot list already held in the view model.
 */
package app.core

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import dramero.world.android.network.datakt.ChatBotMessagesEnvelope
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatLoadAction(val act: BotChatAct) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        act.apply {
            if (t && !TextUtils.isEmpty(botId)) {
                val init = adapter.items.isEmpty()
                // The first item's id is the paging cursor; an empty adapter gives 0, the same
                // case that sets init.
                val id = adapter.items.firstOrNull()?.id ?: 0L
                val model = viewModel
                val checkedBotId = botId!!
                val history = AppState.chatRepo.fetchBotMessages(checkedBotId, id, pageSize)
                val data = MediatorLiveData<Pair<ChatBotMessagesEnvelope?, BotChatPlotListEnvelope?>>()
                if (init) {
                    // First page: emit only once both the history and the bot's dates have arrived
                    var messages: Result<ChatBotMessagesEnvelope?>? = null
                    var plots: Result<BotChatPlotListEnvelope>? = null
                    val update = {
                        val first = messages
                        val second = plots
                        if (first != null && second != null) {
                            // A failed plot fetch gives null here and leaves the stored plot list
                            // unchanged; since both vars stay set, any later emission from either
                            // source emits again.
                            second.getOrNull()?.let { model.plotList.value = "init" to it }
                            data.value = first.getOrNull() to second.getOrNull()
                        }
                    }
                    data.addSource(history) { messages = it; update() }
                    data.addSource(LiveDataBuilder.build(IoDispatcher2.io, CharacterActionCoroutine(checkedBotId, null))) { plots = it; update() }
                } else {
                    // Later pages pair the new history with the plot list cached by the first
                    // load, or with null if that list never arrived.
                    data.addSource(history) { data.value = it.getOrNull() to model.plotList.value?.second }
                }
                val handler = BotChatHistoryHandler(act, id)
                // Each emission clears the loading flag first; the handler was built with the same
                // cursor id used for the fetch.
                data.observe(act) {
                    model.loading.value = false
                    handler.invoke(it)
                }
            }
        }
    }
}
