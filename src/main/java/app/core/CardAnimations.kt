package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** Animations of the home card stack's cards. */
object CardAnimations {
    /** Fades out a card that was swiped away; the animation is already started. */
    @JvmStatic
    fun dismissAnimator(card: View): Animator? =
        ObjectAnimator.ofFloat(card, View.ALPHA, card.alpha, 0f).setDuration(150L).also { it.start() }
}
