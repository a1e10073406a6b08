/*
 * Recomputes the seconds left in a break on each tick, then either updates the view's countdown or
 * ends it.
 */
package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.viewmodel.chat.ChatBreakView

class BreakCountdownAction(
    private val breakNode: ConsumeRecord,
    private val countDownEnd: () -> Unit,
    private val breakView: ChatBreakView
) : ActionCallback3<Any?> {
    override fun call(timeStamp: Any?) {
        // Elapsed milliseconds since expireTime are truncated to whole seconds. For example, count
        // 60 at 5,400 ms gives 60 - 5 = 55.
        val currentCount = breakNode.count - (ApiCaller.serverClock.now() - breakNode.expireTime) / 1000
        
        // Zero still shows as 0. Only a negative count fires countDownEnd and then stops the
        // view's timer.
        if (currentCount < 0L) {
            countDownEnd()
            breakView.timerSubscription?.unsubscribe()
        } else {
            breakView.updateCountdown(currentCount)
        }
    }
}
