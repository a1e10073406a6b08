/*
 * Shows a break screen with a six-digit hour/minute/second display and two unlock choices, one by
 * diamonds and one by ad, inside a FrameLayout that inflates its layout into itself. An Rx
 * subscription is assigned from outside. The view cancels it on reset, onDestroy and detach, and
 * reset also writes "0" to every digit. Once XML inflation finishes, the diamond and ad unlock
 * views get debounced click listeners. The two nested action classes each log two tracking events,
 * then call the unlock listener with a type string and a value.
 */
package dramero.world.android.viewmodel.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.AppState
import rx.Subscription
import app.core.SwipeBreakViewBinding
import app.core.ViewHelper
import app.core.ViewActionListener2
import app.core.ViewClickAction2
import meow.world.hello.R

class SwipeBreakView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Public and assigned by callers; this view only cancels it and never replaces or clears the
     * reference.
     */
    var subscription: Subscription? = null
    /**
     * Because inflate is given this view as root, it attaches the layout as a child and returns
     * this view, so the binding finds the child views inside this frame.
     */
    val binding = SwipeBreakViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.home_swipe_break_view, this)
    )
    /**
     * Takes (type, value); while it is null, the unlock actions still log their events but notify
     * no one.
     */
    private var unlockListener: ((String, String) -> Unit)? = null

    /**
     * Does nothing when no subscription has been assigned.
     */
    fun unsubscribe() {
        subscription?.unsubscribe()
    }

    fun onDestroy() = unsubscribe()

    /** Stops the countdown and shows it at zero again. */
    fun reset() {
        // Cancels the subscription before clearing the digits; the subscription reference itself
        // stays set.
        unsubscribe()
        for (digit in listOf(binding.hourTens, binding.hourOnes, binding.minuteTens, binding.minuteOnes, binding.secondTens, binding.secondOnes)) {
            digit.text = "0"
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached here because LayoutInflater calls onFinishInflate after XML
        // inflation; a view built only in code would not get these listeners.
        ViewHelper.setDebouncedClickListener(
            binding.diamondUnlock,
            ViewClickAction2(this, 2),
            null
        )
        ViewHelper.setDebouncedClickListener(
            binding.adUnlock,
            ViewActionListener2(this, 2),
            null
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach ties the subscription's lifetime to this view's window attachment.
        unsubscribe()
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    fun setUnlockListener(unlockAction: (String, String) -> Unit) {
        unlockListener = unlockAction
    }

    /**
     * Tracks an unlock paid with diamonds and forwards it to the unlock listener.
     */
    class DiamondUnlockAction(private val view: SwipeBreakView) : () -> Unit {
        override fun invoke() {
            AppState.track.trackEvent(
                "e_purchase_profiles",
                hashMapOf("type" to "diamonds")
            )
            // "num" is the configured diamond bundle count, turned into a string.
            AppState.track.trackEvent(
                "e_purchase_event_all",
                hashMapOf(
                    "type" to "diamonds",
                    "num" to AppState.cfgs.getBundleDiamonds().toString()
                )
            )
            // Diamond unlocks carry no value, so an empty string is passed as the second argument.
            view.unlockListener?.invoke("diamonds", "")
        }
    }

    /**
     * Tracks an unlock by ad and forwards it, with the given value, to the unlock listener.
     */
    class AdUnlockAction(private val view: SwipeBreakView) : (String) -> Unit {
        override fun invoke(value: String) {
            AppState.track.trackEvent(
                "e_purchase_profiles",
                hashMapOf("type" to "ad")
            )
            AppState.track.trackEvent(
                "e_purchase_event_all",
                hashMapOf("type" to "ad")
            )
            // The ad value is passed through unchanged.
            view.unlockListener?.invoke("ad", value)
        }
    }


    companion object {
        const val NO_VALUE = 0
    }
}
