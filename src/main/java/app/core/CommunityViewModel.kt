package app.core

import androidx.lifecycle.LifecycleOwner
import dramero.world.android.network.datakt.CommunityFeedCounterData

/** The community tab (CommunityTabFragment): its pages' names and the following feed's unread count. */
class CommunityViewModel : BaseViewModel() {
    /** Explore, then Following; CommunityTabItemView marks the tab named "Following" with the red dot. */
    val tabNames: ArrayList<String> = arrayListOf("Explore", "Following")

    /**
     * Asks for the number of unread posts of the following feed (/v1/feeds/unreadCounter); any
     * unread post raises the new-post flag that the Following tab's red dot shows.
     */
    fun getUnreadCounter(owner: LifecycleOwner, onSuccess: (CommunityFeedCounterData?) -> Unit, onFailure: (Throwable) -> Unit) {
        LiveDataBuilder.build(IoDispatcher2.io) { fetchUnreadCounter() }.observe(owner) { result ->
            result.fold({ data ->
                if ((data?.feedsUnreadCount ?: 0) > 0) {
                    AppState.communityRepo.newBotFlag.emit(true)
                }
                onSuccess(data)
            }, onFailure)
        }
    }
}
