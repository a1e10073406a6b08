package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import dramero.world.android.network.datakt.Conversation

class ConversationListViewModel(repo: AppState) : ViewModel() {

    /** The conversation list screen makes its own instance through a ViewModelProvider. */
    constructor() : this(AppState)

    /** The conversation list screen's state: loading, failed, empty, and the last loaded page. */
    val loading = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()
    val emptyVisible = MutableLiveData<Boolean>()
    val scenes = MutableLiveData<ConversationScenesEnvelop>()

    /** Whether the page being loaded is appended to the list rather than replacing it. */
    val isLoadMore = MutableLiveData(false)

    /** Tells callback the stored conversation with this id (null when none) while owner is active. */
    fun queryConversation(id: String?, owner: LifecycleOwner, callback: Observer<Conversation?>) {
        database.getConversations().observe(owner) { list -> callback.onChanged(list?.firstOrNull { it.id == id }) }
    }

    /** Loads the first page of plays again; a failure sets loadFailed. */
    fun refresh() {
        AppState.drameRoConversationRepo.fetchConversationScenes("offset=0&limit=20").observeForever { result ->
            loading.value = false
            val envelop = result.getOrNull()
            if (envelop != null) {
                scenes.value = envelop
                // each page of plays tells the Msg tab's badge how many plays have news
                ConversationHolder.unhandledPlaysCount.setValue(envelop.data?.unhandledPlays ?: 0)
            } else {
                loadFailed.value = true
            }
        }
    }

    /** Tells the observer of each change of the signed-in user, while the owner is active. */
    fun observeLoginStatus(owner: LifecycleOwner, observer: Observer<Any?>) {
        AppState.account.changes.observe(owner, observer)
    }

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

    /** Run when this ViewModel is cleared, to detach what it registered on AppState. */
    private val cleanups = mutableListOf<() -> Unit>()

    init {
        // Emissions equal to the previous value are dropped, so the observers run only when the
        // list actually changes.
        val data = LiveDataTransforms.distinctUntilChanged(database.getConversations())
        // The observers are tied to AppState as lifecycle owner, and are removed when this
        // ViewModel is cleared.
        data.observe(AppState, ConversationObserver(this, 0))
        cleanups.add { data.removeObservers(AppState) }
        val data2 = LiveDataTransforms.distinctUntilChanged(database.getPinnedConversations())
        val owner = AppState
        data2.observe(owner, ValueCallback(this, 0))
        cleanups.add { data2.removeObservers(owner) }
    }

    override fun onCleared() {
        cleanups.forEach { it() }
        cleanups.clear()
        super.onCleared()
    }
}
