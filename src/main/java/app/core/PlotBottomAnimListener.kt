/*
 * Applies each animation frame's value as the height of the plot card's c view.
 */
package app.core

import android.animation.ValueAnimator
import android.view.ViewGroup
import dramero.world.android.viewmodel.chat.ChatPlotBottomView

class PlotBottomAnimListener(val view: ChatPlotBottomView) :
    ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val layoutParams: ViewGroup.LayoutParams = (view.binding as ChatPlotCardBinding).c.layoutParams
    val animatedHeight = animation.animatedValue
    // The animator must produce Int values, because a float animator would make this cast throw.
    layoutParams.height = animatedHeight as Int
    (view.binding as ChatPlotCardBinding).c.layoutParams = layoutParams
  }
}
