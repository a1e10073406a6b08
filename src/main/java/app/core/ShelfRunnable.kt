/*
 * Runnable whose type code chooses the work. Type 0 runs a plot shelf task, type 1 runs a
 * community task, and any other value slides a PlotTheaterShelfView's shelf into place. The target
 * must be of the type the code expects, or the cast throws ClassCastException.
 */
package app.core

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView

class ShelfRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as PlotShelfTasks.PlotShelfTask).execute()
            1 -> (target as CommunityTasks.CommunityTask).execute()
            else -> {
                // slide the shelf in from its own height
                val shelfView = target as PlotTheaterShelfView
                // Animates translationY from the shelf's current height down to 0 with an
                // accelerating curve. For example, a shelf 240 px tall starts 240 px below its
                // resting place and ends at its normal position.
                val animator = AnimatorUtils.createObjectAnimator(
                    shelfView.binding.shelf,
                    "translationY",
                    0L,
                    300L,
                    AccelerateInterpolator(),
                    shelfView.binding.shelf.height.toFloat(),
                    0f
                )
                // The animator is stored in primaryAnimator and gets its ShelfAnimatorListener
                // before it is started through that field, so the listener also receives the start
                // event.
                shelfView.primaryAnimator = animator as ObjectAnimator
                AnimatorUtils.addListener(animator, ShelfAnimatorListener(shelfView, 1))
                shelfView.primaryAnimator?.start()
            }
        }
    }
}
