/*
 * Copies each animated Int value into the view's layout height, so the view resizes frame by frame
 * with the animation.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View

class BottomViewHeightUpdater(private val bottomView: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val params = bottomView.layoutParams
        val currentHeight = animator.animatedValue as Int
        params.height = currentHeight
        bottomView.setLayoutParams(params)
    }
}
