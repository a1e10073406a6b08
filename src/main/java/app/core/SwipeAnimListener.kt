package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Takes a dismissed card off the stack once its animation ends and keeps it for reuse. */
class SwipeAnimListener(private val stack: CardStackView<*>, private val card: SwipeCard) : AnimatorListenerAdapter() {
    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator?) {
        stack.swipedCards.remove(card)
        stack.removeViewInLayout(card)
        card.alpha = 1f
        (stack as CardStackView<SwipeCard>).recycleCard(card)
        stack.syncChildren()
    }
}
