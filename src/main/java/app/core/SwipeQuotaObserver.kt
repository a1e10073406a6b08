package app.core

import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Follows the home screen's remaining swipes: with swipes left the card stack and its buttons
 * show; with none (and cards waiting) the swipe break covers the stack and counts down to
 * midnight, when the cards load again.
 */
class SwipeQuotaObserver(private val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val quota = value as Int? ?: 0
        val binding = fragment.binding
        val blocked = quota <= 0 && fragment.hasMore
        ViewHelper.setVisible(binding.bottomControl, quota > 0 && fragment.hasMore)
        ViewHelper.setVisible(binding.blockCard, blocked)
        val breakView = fragment.swipeBreakView ?: return
        breakView.unsubscribe()
        if (!blocked) return
        AvatarLoadTask(fragment).call()
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val left = midnight.timeInMillis - System.currentTimeMillis()
        val countdown = SwipeBreakCountdown(left, breakView) {
            ViewHelper.setVisible(binding.blockCard, false)
            AppState.character.load()
        }
        breakView.subscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(MainThreadScheduler.get())
            .subscribe { countdown.call(it) }
    }
}
