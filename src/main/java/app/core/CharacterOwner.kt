package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.ChatBotSelfUgcCharactersData
import dramero.world.android.network.datakt.MeowTaskBean
import kotlinx.coroutines.Dispatchers

/**
 * The Me tab's view model: followers holds the task list and following the signed-in user's own
 * characters. refresh() starts both loads; the observe calls hand their results on to these two
 * values while the given owner is active.
 */
class CharacterOwner : ViewModel() {
    val followers = MutableLiveData<MeowTaskBean?>()
    val following = MutableLiveData<List<*>?>()

    private var taskSource: LiveData<Result<MeowTaskBean?>>? = null
    private var characterSource: LiveData<Result<ChatBotSelfUgcCharactersData?>>? = null

    fun refresh() {
        taskSource = LiveDataBuilder.build(Dispatchers.IO) { MeowTaskFetcher().fetch() }
        characterSource = AppState.ugcRepo.fetchCharacters()
    }

    /** Hands each loaded character list on to following; a failed load leaves it as it was. */
    fun observeUpdates(owner: LifecycleOwner) {
        val source = characterSource ?: return
        source.removeObservers(owner)
        source.observe(owner) { result ->
            if (result.isSuccess) following.value = result.getOrNull()?.characters ?: emptyList<Any>()
        }
    }

    companion object {
        /** Hands each loaded task list on to followers; a failed load leaves it as it was. */
        @JvmStatic
        fun observeAll(viewModel: CharacterOwner, owner: LifecycleOwner) {
            val source = viewModel.taskSource ?: return
            source.removeObservers(owner)
            source.observe(owner) { result ->
                if (result.isSuccess) viewModel.followers.value = result.getOrNull()
            }
        }
    }
}
