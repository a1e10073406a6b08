package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView

/** Shows the plot shelf when its slide-in starts and forgets the animator when it ends. */
class ShelfAnimatorListener(private val shelf: PlotTheaterShelfView, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        ViewHelper.setVisible(shelf, true)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (shelf.primaryAnimator === animation) shelf.primaryAnimator = null
    }
}
