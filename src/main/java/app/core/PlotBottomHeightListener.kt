/*
 * Animator listener that sets the content layout's height in the plot bottom view to each animated
 * Int value. Reassigning the layout params makes the view lay out again at that height.
 */
package app.core

import android.animation.ValueAnimator
import dramero.world.android.viewmodel.chat.ChatPlotBottomView

class PlotBottomHeightListener(val view: ChatPlotBottomView) :
    ValueAnimator.AnimatorUpdateListener {

    public override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.binding.contentLayout.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.binding.contentLayout.setLayoutParams(layoutParams)
    }
}
