package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The "my characters" page's state: the signed-in user's own characters (empty when a load
 * fails); meUgcList is the same list for the page to show.
 */
class SelfUgcViewModel : ViewModel() {
    val charactersState = MutableLiveData<List<Any?>>()

    val meUgcList: LiveData<List<Any?>>
        get() = charactersState
}
