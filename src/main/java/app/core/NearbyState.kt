package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the home card area shows when no card is left: the search in progress, or nobody found. */
class NearbyState : ViewModel() {
    enum class Status {
        LOADING_CHARACTER, NO_CHARACTER
    }

    val status = MutableLiveData<Status>()
}
