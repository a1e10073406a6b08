package app.core

/**
 * Runs once the home screen's bottom control is laid out: applies the current swipe quota to the
 * card area (kind: the fragment's task slot).
 */
class ChainAction(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        SwipeQuotaObserver(fragment).onChanged(AppState.character.remainingSwipeQuota.value)
    }
}
