package app.core

import androidx.lifecycle.LiveData
import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.CharactersData
import dramero.world.android.network.datakt.CommonNoDataEnvelope
import dramero.world.android.network.datakt.UnlockCharacterData

/**
 * The vertical feed's characters (FeedHomeFrag): pages of /v1/characters with the swipe quotas that
 * come with them, and the feed's like ("accept") and dislike ("reject") of a character.
 * Made once per session by AppState.initialize.
 */
class FeedRepo(repo: AppState) {

    /** The last page loaded, and whether the feed starts over from the top with it. */
    val characters = MutableState<Pair<List<Character>, Boolean>>()
    val initialCharacters: Pair<List<Character>, Boolean> = Pair(emptyList(), true)
    val insertTopCharacter = SingleLiveEvent<Character>()
    val insertTop get() = insertTopCharacter

    /** Swipes left today; -1 until the server has told. */
    val swipeQuota = MutableState(-1)
    val remainSwipe get() = swipeQuota
    val swipeAdQuota = MutableState<Int>()
    val rewardAdRemaining get() = swipeAdQuota

    /** True while a page is being loaded. */
    val suggestLoad = SingleLiveEvent<Boolean>()
    private var page = 0

    /** Loads a page, marked as loading; forceToTop starts over from the first page. */
    fun requestCharacters(forceToTop: Boolean) {
        suggestLoad.value = true
        load(forceToTop)
    }

    /** Loads the next page; only with showLoading is the load marked as running. */
    fun pollCharacters(showLoading: Boolean) {
        if (showLoading) suggestLoad.value = true
        load(false)
    }

    private fun load(forceToTop: Boolean) {
        if (forceToTop) page = 0
        val requested = page
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(CharacterApi.client.executeCall(CharacterApi.service.getCharacter(CharacterApi.CHARACTERS_URL + "?page=" + requested))) })
            .observeForever { result ->
                val envelop = result.getOrNull()
                if (envelop != null) {
                    updateQuotas(envelop.data)
                    page = requested + 1
                }
                characters.value = Pair(envelop?.data?.characters.orEmpty(), forceToTop)
                suggestLoad.value = false
            }
    }

    fun refresh() = requestCharacters(true)

    fun likeCharacter(id: String, classId: Int?): LiveData<Result<CharactersData>> = swipe(id, "accept")

    fun dislikeCharacter(id: String): LiveData<Result<CharactersData>> = swipe(id, "reject")

    /** The heart on a feed card: likes or unlikes the character (not a swipe). */
    fun like(id: String): LiveData<Result<CommonNoDataEnvelope>> =
        LiveDataBuilder.build(AppDispatchers.io) { LikeCharacterCall(id, AppState.character).run() }

    fun unlike(id: String): LiveData<Result<CommonNoDataEnvelope>> =
        LiveDataBuilder.build(AppDispatchers.io) { unlikeCharacter(id, AppState.character) }

    private val liked by lazy {
        HashMap<String, Boolean>().also { map ->
            AppState.character.resultSubject.asObservable().observeOn(MainScheduler.get()).subscribe { map[it.first] = it.second }
        }
    }

    /** The last like state of each character liked or unliked anywhere since the feed showed. */
    fun likeCache(): Map<String, Boolean> = liked

    private fun swipe(id: String, action: String): LiveData<Result<CharactersData>> =
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, {
            val data = CharacterApi.INSTANCE.unlockCharacter(id, UnlockCharacterData(action)).data ?: CharactersData()
            swipeQuota.post(data.remainingSwipeQuota)
            Result.success(data)
        })

    private fun updateQuotas(data: CharactersData?) {
        swipeQuota.value = data?.remainingSwipeQuota ?: 0
        swipeAdQuota.value = data?.remainingSwipeRewardAdQuota ?: 0
    }
}
