package app.core

/** Reloads the following feed when the user follows or unfollows someone (a (user id, followed) update). */
class FollowEventObserver(private val fragment: FollowingFragment) : (Pair<String, Boolean>) -> Unit {
    override fun invoke(update: Pair<String, Boolean>) {
        // reloads as a pull to refresh does, footer included, so paging starts over
        fragment.helper.forwardValue(LoadState.LoadStateNotLoading(false))
        fragment.loadFeeds(false)
    }
}
