/*
 * A view model for a swipeable feed of character cards. It keeps a per-id map of cards already
 * disliked, liked or opened for chat, and passes queries, polls, likes and dislikes on to
 * EventTracker.feed and EventTracker.likes. Each swipe action checks that map first, so a card is
 * only acted on once. likeAndChat moves an id from SWIPE_ALREADY to CHAT_ALREADY when the like
 * result reports a match, then opens BotChatAct. Results come back as LiveData observed with the
 * caller's Act or LifecycleOwner.
 */
package dramero.world.android.viewmodel.home.feed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.dramero.common.android.app.Act
import app.core.Analytics
import app.core.AppState as EventTracker
import dramero.world.android.network.datakt.AuthUser
import app.core.BaseViewModel
import app.core.LoginChecker
import app.core.ResultChecker
import app.core.ResultErrorHandler as ResultHandler
import app.core.MainThreadPoster as Scheduler
import app.core.SingleLiveEvent
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct

class FeedHomeFragViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "FeedHomeFragViewModel"

        /**
         * These statuses are stored in swipedMap; only CHAT_ALREADY is compared by value, while
         * the other two just mark the id as present.
         */
        private const val SWIPE_ALREADY = "swipe_already"
        private const val DISLIKE_ALREADY = "dislike_already"
        private const val CHAT_ALREADY = "chat_already"

        /**
         * Delay handed to Scheduler.postDelayed by delayPollCharacters.
         */
        private const val DEFAULT_DELAY_TIME_POLL = 150L
    }

    /**
     * 已处理过的角色 id 及其处理状态
     */
    private val swipedMap: HashMap<String, String> by lazy { HashMap<String, String>() }

    /**
     * feed卡片页面更换空白页状态
     */
    private var tipUserStatus: SingleLiveEvent<TipUserViewStatus> =
        SingleLiveEvent<TipUserViewStatus>()

    /**
     * 屏蔽卡片的位置，默认为 -1
     */
    var showBlockPos: SingleLiveEvent<Int> = SingleLiveEvent(-1)

    /**
     * 当前页面的位置
     */
    var currentPagePos: Int = -1

    /**
     * Returns false for a null or empty id, and true once any status has been recorded for the id.
     */
    fun characterSwiped(characterId: String?): Boolean {
        return if (characterId.isNullOrEmpty()) {
            false
        } else {
            swipedMap.containsKey(characterId)
        }
    }

    /**
     * Keeps only the emitted characters whose id is absent from oldData, in emitted order; for
     * example, old ids [a, b] and emitted [b, c] give [c]. An empty emitted list gives an empty
     * result, and an empty oldData returns emittedData as is.
     */
    fun diffData(oldData: MutableList<Character>?,
        emittedData: List<Character>?): List<Character> {
        if (emittedData.isNullOrEmpty()) return listOf()
        if (oldData.isNullOrEmpty()) return emittedData

        val oldHash = oldData.map { it.id }.toHashSet()
        return emittedData.filterNot { it -> oldHash.contains(it.id) }
    }

    fun dislike(act: Act, character: Character) {
        // Skips matched cards and any id that already has a status; a null id is looked up under
        // the "" key.
        if (character.matched || swipedMap[character.id ?: ""] != null) {
            return
        }
        character.id?.let {
            // The id is marked before the request, and the shown code never removes this entry,
            // whatever the result.
            swipedMap[it] = DISLIKE_ALREADY

            val dislike = EventTracker.feed.dislikeCharacter(it)
            dislike.observe(act) { it.isSuccess }
        }
    }

    /**
     * Gives -1 while the feed has no remaining-swipe value.
     */
    val remainSwipeCount: Int get() {
        return EventTracker.feed.remainSwipe.value ?: -1
    }

    fun handleQueryCharacters(): LiveData<Pair<List<Character>, Boolean>> {
        return EventTracker.feed.characters
    }

    fun handlerInsertTop(): SingleLiveEvent<Character> {
        return EventTracker.feed.insertTop
    }

    fun likeAndChat(act: Act, character: Character) {
        if (character.id == null) return
        // Matched or chat-marked cards skip the like request and open the chat directly.
        if (character.matched || swipedMap[character.id ?: ""] == CHAT_ALREADY) {
            BotChatAct.start(act, character.id,
                botEnable = character.chatBotEnabled
            )
            return
        }


        // A true result from LoginChecker.check returns here, before the id is marked.
        if (LoginChecker.check(act, 0, "")) return

        character.id?.let {
            // The id is upgraded to CHAT_ALREADY only on a successful result with data.matched, so
            // a later tap goes straight to chat.
            swipedMap[it] = SWIPE_ALREADY
            val like = EventTracker.feed.likeCharacter(it, character.classId?.toInt())
            like.observe(act) { result ->
                if (ResultChecker.isSuccess(result)) {
                    result.getOrNull()?.let { data ->
                        if (data.matched) {
                            swipedMap[it] = CHAT_ALREADY
                            character.matched = true
                            BotChatAct.start(act, character.id,
                                botEnable = character.chatBotEnabled
                            )
                        }
                    }
                }
            }
        }
    }

    fun likeStatusCharacter(lifecycleOwner: LifecycleOwner,
        character: Character,
        function: ((Throwable) -> Unit)? = null,
        suc: () -> Unit) {
        if (character.id == null) return

        // Toggles the current state; a null likedByMe counts as not liked, so like becomes true.
        val like = !(character.likedByMe ?: false)
        Analytics.trackLike("card", like, character.isUgc, character.id)
        (if (like) EventTracker.likes.like(character.id!!)
        else EventTracker.likes.unlike(character.id!!)).observe(lifecycleOwner) { result ->
            if (ResultChecker.isSuccess(result)) {
                // The local flag changes only after success; on failure, the handler runs only
                // when function was given.
                character.likedByMe = like

                suc.invoke()
            } else {
                function?.let { ResultHandler.handleFailure(result, it) }
            }
        }
    }

    fun me(): LiveData<AuthUser>? {
        return EventTracker.userStore().userData()
    }

    fun pollCharacters(showLoading: Boolean = false) {
        EventTracker.feed.pollCharacters(showLoading)
    }

    /**
     * Clears the block position and every recorded swipe status together.
     */
    fun resetCache() {
        showBlockPos.value = -1
        swipedMap.clear()
    }

    val blockPos: Int get() {
        return showBlockPos.value ?: -1
    }

    fun setBlockPos(pos: Int) {
        showBlockPos.value = pos
    }

    fun setTipUserStatus(status: TipUserViewStatus) {
        tipUserStatus.value = status
    }

    val emptyViewStatus: LiveData<TipUserViewStatus> get() {
        return tipUserStatus
    }

    fun suggestLoadStatus(): SingleLiveEvent<Boolean> {
        return EventTracker.feed.suggestLoad
    }

    /**
     * Polls without the loading flag after the delay, posting against act.
     */
    fun delayPollCharacters(act: Act) {
        Scheduler.postDelayed(act, { EventTracker.feed.pollCharacters(false) }, DEFAULT_DELAY_TIME_POLL)
    }


    enum class TipUserViewStatus {
        DEFAULT, NO_CHARACTER, NETWORK_DISCONNECT, LOADING_CHARACTER
    }


}
