package app.core

import androidx.lifecycle.MutableLiveData
import dramero.world.android.network.datakt.Conversation

class ConversationListViewModel(repo: AppState) {
    init {
        IntPreference("ConversationRoom_savedDatabaseVersion", -1)
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val database = repo.database.conversationDao()

    init {
        MutableLiveData<Any>()
    }

    val conversations = MutableLiveData<List<Conversation>>()
    val archivedConversations = MutableLiveData<List<Conversation>>()

    init {
        // Emissions equal to the previous value are dropped, so the observers run only when the
        // list actually changes.
        val data = LiveDataTransforms.distinctUntilChanged(database.getConversations())
        // The observers are tied to AppState as lifecycle owner, so they stay registered
        // for as long as that owner is active.
        data.observe(AppState, ConversationObserver(this, 0))
        val data2 = LiveDataTransforms.distinctUntilChanged(database.getPinnedConversations())
        val owner = AppState
        data2.observe(owner, ValueCallback(this, 0))
    }
}
