/*
 * Shows a break countdown with two purchase buttons, one for diamonds and one for ads. Callers
 * pass the remaining seconds to updateCountdown, which splits them into six digit labels. While
 * the view is not visible, updateCountdown also reports an event and posts a follow-up action.
 * DiamondPurchaseAction and AdPurchaseAction both end in consumeListener. A timer subscription
 * assigned from outside is released on detach.
 */
package dramero.world.android.viewmodel.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.AnimTimerUtil
import app.core.Analytics
import app.core.BindingContract
import app.core.BindingLinearLayout
import app.core.ChatBreakBinding
import app.core.ClickDispatcher4
import app.core.ClickHandler3
import app.core.ConsumeRecord
import app.core.ViewActionRunnable2
import app.core.ViewHelper
import app.core.setDebouncedClickListener
import rx.Subscription

class ChatBreakView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingLinearLayout<ChatBreakBinding>(context, attrs) {

    /**
     * Assigned from outside this class and unsubscribed in onDetachedFromWindow, so ticks stop
     * reaching a detached view.
     */
    var timerSubscription: Subscription? = null
    var breakInfo: ConsumeRecord? = null
    /**
     * AdPurchaseAction calls this with its consumeType; DiamondPurchaseAction calls it with an
     * empty string.
     */
    var consumeListener: ((String) -> Unit)? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun createBinding(): ChatBreakBinding {
        return ChatBreakBinding.bind(this)
    }

    /**
     * Button listeners are attached here because the bound children exist only once inflation has
     * finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.diamondButton.setDebouncedClickListener(ClickHandler3(this, 2), null)
        binding.adButton.setDebouncedClickListener(ClickDispatcher4(this, 1), null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerSubscription?.unsubscribe()
    }

    fun updateCountdown(totalSeconds: Long) {
        // Negative input returns early and leaves the previous digits on screen.
        if (totalSeconds < 0L) return

        val (hours, minutes, seconds) = when {
            // Under an hour, minutes and seconds come straight from division, e.g. 125 s gives 2
            // min 5 s, shown as 00:02:05.
            totalSeconds >= 0 && totalSeconds < 3600 -> {
                val m = (totalSeconds / 60).toInt()
                val s = (totalSeconds % 60).toInt()
                Triple(0, m, s)
            }

            // From an hour up, the total minutes are always at least 60, so the split below always
            // runs. For example, 3725 s gives 62 minutes and 5 s, then 1 h 2 min, shown as
            // 01:02:05.
            totalSeconds >= 3600 -> {
                var h = (totalSeconds / 60).toInt()
                val s = (totalSeconds % 60).toInt()
                var m = h
                if (m >= 60) {
                    h = m / 60
                    m %= 60
                }
                Triple(h, m, s)
            }

            else -> Triple(0, 0, 0)
        }

        // Hours above 24 are shown as 23.
        val hrs = if (hours > 24) 23 else hours
        // Each unit is split into tens and ones for separate labels, e.g. 23 hours gives 2 and 3.
        val div10 = Pair(hrs / 10, hrs % 10)

        val mins = minutes
        val min10 = mins / 10
        val min1 = mins % 10

        val secs = seconds
        val sec10 = secs / 10
        val sec1 = secs % 10

        binding.hourTens.text = div10.first.toString()
        binding.hourOnes.text = div10.second.toString()
        binding.minuteTens.text = min10.toString()
        binding.minuteOnes.text = min1.toString()
        binding.secondTens.text = sec10.toString()
        binding.secondOnes.text = sec1.toString()

        // Only when the view is not visible does it report the event, switch to INVISIBLE and post
        // ViewActionRunnable2 through AnimTimerUtil.
        if (!ViewHelper.isVisible(this)) {
            Analytics.report(8L, 7L)
            setVisibility(View.INVISIBLE)
            AnimTimerUtil.post(ViewActionRunnable2(this, 1))
        }
    }

}
