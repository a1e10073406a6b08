/*
 * Holds the card stack of characters for swiping, which is filled page by page from the server and
 * trimmed as cards are swiped away. load() fetches a page and updates the swipe quotas from its
 * envelope. It then merges the page into the current list, dropping ids that are already shown and
 * ids in excludedIds. removeCharacter() drops a swiped card, or a whole class of cards after a
 * match, and posts a task to the main looper when the stack runs low. unlockCharacter() works
 * through repo.character: it removes the card before calling the unlock endpoint, and quotas
 * follow each response.
 */
package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import dramero.world.android.network.ApiException
import dramero.world.android.network.datakt.CharactersData
import dramero.world.android.network.datakt.CharactersEnvelop
import dramero.world.android.network.datakt.RecallVerify
import dramero.world.android.network.datakt.UnlockCharacterData
import dramero.world.android.network.datakt.Character

class CharacterListViewModel(val repo: AppState) {
    
    companion object {
        @JvmStatic
        fun mergeWithPending(viewModel: CharacterListViewModel, list: List<Character>): List<Character> {
            // Pending characters go in front of the given list, and the list is returned unchanged
            // when nothing is pending. Example: pending [P] and list [A,B] give [P,A,B].
            var result = list
            if (!CollectionUtils2.isEmpty(viewModel.pendingCharacters.current())) {
                val merged = ArrayList<Character>()
                val pending = viewModel.pendingCharacters.current()
                merged.addAll(pending as List<Character>)
                merged.addAll(result)
                result = merged
            }
            return result
        }

        @JvmStatic
        fun mergeAndFilter(viewModel: CharacterListViewModel, list: List<Character>): List<Character> {
            var result = list
            // Keeps the current order and appends only characters whose id isn't already shown, so
            // a repeated page adds nothing. Example: current [A,B] and page [B,C] give [A,B,C].
            val current = viewModel.characters.current()
            if (current != null) {
                val currentIds = ArrayList<String?>(current.size)
                for (item in current) currentIds.add(item.id)
                val newItems = ArrayList<Character>()
                for (item in result) {
                    if (!currentIds.contains(item.id)) newItems.add(item)
                }
                result = current + newItems
            }
            // Filter out excluded IDs
            val filtered = ArrayList<Character>()
            // Exclusion runs after the merge, so an excluded id is removed even from cards that
            // were already on the stack.
            for (item in result) {
                if (!viewModel.excludedIds.contains(item.id)) filtered.add(item)
            }
            return filtered
        }
    }

    val characters: MutableState<List<Character>> = MutableState(emptyList())
    val pendingCharacters: MutableState<List<Character>> = MutableState()
    val refreshIntervalMs = 600L
    val shortDelayMs = 200L

    var characterCount: Int = 0
    var lastFetchTime: Long = 0
    val cacheDurationMs: Long = TimeUnit.MINUTES.toMillis(10)

    val isLoading = MutableState<Boolean>()
    val isRefreshing = MutableState<Boolean>()
    val remainingSwipeQuota = MutableState<Int>()
    val remainingRewardAdQuota = MutableState<Int>()
    val resultSubject: EventSubject<Pair<String, Boolean>> = EventSubject.create()
    val excludedIds = ArrayList<String>()
    /** Loads the next characters into the list; removeCharacter starts it when few are left. */
    val loadTask = CharactersLoader(this)

    /** The page of characters that load() asks for next; 0 starts over. */
    var page = 0

    /** After each load of cards: whether the card stack has any card to show. */
    val cardEvent = MutableState<Boolean>()

    /** Each character that a right swipe matched with, for the match screen. */
    val stackChanges = MutableState<Character>()

    /** Loads the next page of characters onto the card stack, with the swipe quotas that come with it. */
    fun load() {
        isLoading.publish(true)
        // The page is captured at call time and advances to requested + 1 only on success, so a
        // failed fetch asks for the same page again next time.
        val requested = page
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(CharacterPages.fetch(requested)) })
            .observeForever { result ->
                isLoading.publish(false)
                val envelop = result.getOrNull()
                if (envelop != null) {
                    updateQuotas(envelop)
                    val list = mergeAndFilter(this, envelop.data?.characters.orEmpty())
                    characterCount = list.size
                    characters.update(list)
                    page = requested + 1
                }
                // Runs on failure too; characterCount then keeps its last value, so cardEvent
                // reflects the previous list.
                cardEvent.update(characterCount > 0)
            }
    }

    private object CharacterPages : SwipeCardPrefs() {
        suspend fun fetch(page: Int): CharactersEnvelop =
            executeCall(CharacterApi.service.getCharacter(CharacterApi.CHARACTERS_URL + "?page=" + page))
    }



    
    fun markLoadingWithDelay() {
        isLoading.publish(true)
        AnimTimerUtil.postDelayed(PendingTasks.loadingTask, refreshIntervalMs)
    }

    fun updateQuotas(envelop: CharactersEnvelop?) {
        val code = envelop?.meta?.code

        // An envelope without data sets the swipe quota to 0, while the reward-ad quota keeps its
        // previous value.
        var balance = 0
        val data = envelop?.data
        if (data != null) {
            balance = data.remainingSwipeQuota
            remainingRewardAdQuota.update(data.remainingSwipeRewardAdQuota)
        }

        remainingSwipeQuota.update(balance)
    }

    fun removeCharacter(sugId: String, refillThreshold: Int, classIdToRemove: Int) {
        if (characters.current() != null) {
            val collection = characters.current()
            if (collection != null && collection.isNotEmpty()) {
                val list = ArrayList<Character>()
                val current = characters.current() as List<Character>
                // The size is checked before removal. With a threshold of 3 and 3 cards left, the
                // task is posted even though only 2 remain afterwards.
                if (current.size <= refillThreshold) {
                    Handler(Looper.getMainLooper()).post(TaskRunnable3(this, 2))
                }

                for (character in current) {
                    if (character.id != sugId) {
                        // A classIdToRemove of 0 turns off class filtering, so only the sugId card
                        // is dropped. Otherwise every card with that classId is dropped too, but
                        // cards with a null classId always stay.
                        if (classIdToRemove != 0) {
                            val classId = character.classId
                            if (classId != null && classId == classIdToRemove) {
                                // remove
                                continue
                            }
                        }
                        list.add(character)
                    }
                }
                characterCount = list.size
                characters.update(list)
            }
        }
    }

    /**
     * Asks the server to verify a recalled character (from a push); a verified one goes to the
     * front of the list. A failed request changes nothing.
     */
    fun recallVerify(body: RecallVerify) {
        // runCatching swallows any error from the request, so a failure leaves the list as it was.
        AppScope.instance.launch { runCatching { app.core.recallVerify(body, this@CharacterListViewModel) } }
    }

    fun clearCharacters() {
        characterCount = 0
        characters.update(emptyList())
    }

    fun unlockCharacter(id: String, playId: String, classId: Int): LiveData<Result<CharactersData>> {
        return LiveDataBuilder.liveDataCatching(IoDispatcher2.dispatcher, suspend {
            // Exclude the character being unlocked from next fetch
            if (FeatureSwitch.isEnabled(AppContext.context)) {
                // The id is excluded before the request is made, so it stays excluded even if the
                // unlock fails.
                repo.character.excludedIds.add(id)
            }
            
            val characterList = repo.character
            val sugId = id
            
            // The card leaves the stack before the server answers, and a failed unlock does not
            // put it back.
            characterList.removeCharacter(sugId, 3, 0)
            
            val data = CharacterApi.INSTANCE.unlockCharacter(id, UnlockCharacterData("accept"))
            updateQuotas(data)

            // A response without matched == true becomes a failure with a bare Exception, after
            // the quotas have already been updated from it.
            if (data.data?.matched != true) {
                Result.failure<CharactersData>(Exception())
            } else {
                val matchedList = repo.character
                // On a match, this second removal also drops every card that shares the given
                // classId.
                matchedList.removeCharacter(sugId, 3, classId)
                Result.success<CharactersData>(data.data!!)
            }
        }, { exc: Exception ->
            if (exc is ApiException && exc.code == 120001) {
                updateQuotas(null)
            }
            Result.failure<CharactersData>(exc)
        })
    }
}
