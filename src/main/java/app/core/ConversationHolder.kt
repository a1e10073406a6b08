package app.core

import androidx.lifecycle.LiveData
import dramero.world.android.network.datakt.ConversationScenesEnvelop

/**
 * The conversation list of the signed-in user: fetchConversations() loads its first page from
 * the server and publishes how many plays have news, which the Msg tab shows as its badge.
 */
class ConversationHolder(private val repo: AppState) {
    /** The Msg tab's badge count: unhandledPlaysCount, which MainAct shows. */
    val conversationUpdates: MutableState<Int>
        get() = unhandledPlaysCount

    /** Whether the guide that explains notifications is switched on for this user. */
    @JvmField
    val notifyGuideSwitch = BooleanPreference("notify_guide_switch_" + repo.account.userId, false)

    /** Loads one page of the user's plays; query gives its offset and limit. */
    fun fetchConversationScenes(query: String): LiveData<Result<ConversationScenesEnvelop>> =
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(ConversationRepository.fetchScenes(query)) })

    fun fetchConversations() {
        AppUtils.launch(AppScope.instance, AppDispatchers.io, {
            val result = try {
                fetchConversationScenes()
            } catch (e: Exception) {
                Result.failure(e)
            }
            // A failed load leaves the badge as it was.
            result.getOrNull()?.data?.let { unhandledPlaysCount.emit(it.unhandledPlays) }
        }, 0)
    }

    companion object {
        /** How many of the user's plays wait for an answer, from the last page of plays loaded. */
        @JvmField
        val unhandledPlaysCount = MutableState<Int>()
    }
}
