/*
 * Keeps a host view's animation fields in step with an Animator. Start marks the host as
 * animating. Cancel and end both set animating to false, ready to true, and startTime and offset
 * to zero.
 */
package app.core

import android.animation.Animator
import dramero.world.android.viewmodel.home.stack.ProfileCardStackLight

/** Resets the animation state of [host]; when the animation ends it also re-enables the owner's card stack view. */
class ProfileCardAnimatorListener(val host: AnimatedView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        host.animating = false
        host.ready = true
        host.startTime = 0L
        host.offset = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        host.animating = false
        host.ready = true
        host.startTime = 0L
        host.offset = 0
        // Only on end, and only when the card stack and its listener both exist, is the page's
        // stack view re-enabled and its pending callback cleared. A cancel leaves the stack view
        // as it was.
        val cardStack = host.getCardStack()
        if (cardStack != null) {
            val listener = cardStack.getListener()
            if (listener != null) {
                val page = (listener as TabBindingCallback).target as CardStackPage
                (page.binding.stackView as ProfileCardStackLight).pendingCallback = null
                (page.binding.stackView as ProfileCardStackLight).isEnabled = true
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        host.animating = true
    }
}
