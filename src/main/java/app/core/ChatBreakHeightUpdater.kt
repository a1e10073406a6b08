/*
 * Writes each Int frame of an animator into the layout height of a ChatBreakView's expandableView;
 * a non-Int animated value throws ClassCastException.
 */
package app.core

import android.animation.ValueAnimator
import dramero.world.android.viewmodel.chat.ChatBreakView

class ChatBreakHeightUpdater(private val chatBreakView: ChatBreakView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val params = chatBreakView.binding.expandableView.getLayoutParams()
        params.height =
            animator.animatedValue as Int
        chatBreakView.binding.expandableView.setLayoutParams(params)
    }
}
