package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.ConversationScenesEnvelop

/** The state of the matches screen: the last loaded page of plays and how the list stands. */
class MatchesViewModel : ViewModel() {
    /** The last page of plays that the server returned, with its pagination. */
    val scenesEnvelope = MutableLiveData<ConversationScenesEnvelop>()

    /** True while a further page is loaded, whose plays are added to the list. */
    val isRefreshing = MutableLiveData(false)

    /** Whether the list has no plays to show. */
    val isEmpty = MutableLiveData(true)

    /** Set to true when the screen should show its loading state instead of the list. */
    val loadState = MutableLiveData<Boolean>()
}
