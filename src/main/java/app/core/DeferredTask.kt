package app.core

import v.VDraweeView
import dramero.world.android.viewmodel.theater.PlotTransitionAnimView

/**
 * Makes second the plot view's current image once its cross-fade ends. (kind 0, the Facebook
 * SDK's user data store write, stands in DeferredTaskInternals.)
 */
class DeferredTask(val first: Any, val second: Any, val kind: Int) : Runnable {
    override fun run() {
        (first as PlotTransitionAnimView).currentView = second as VDraweeView
    }
}
