/*
 * Runnable that carries out one deferred UI or lifecycle step on target, chosen by kind. The steps
 * are: watching foreground changes for a push coordinator; showing a view, frame or role image;
 * restoring a reward view and starting its end animation; or refreshing every adapter item with a
 * progress payload.
 */
package app.core

import android.view.View

import com.dramero.common.android.app.GlobalLifecycle

import v.VDraweeView
import v.VFrame

import dramero.world.android.viewmodel.me.acheivements.RewardView
import dramero.world.android.viewmodel.theater.PlotTransitionAnimView

/**
 * kind picks the branch, and target must have the type that branch casts it to, or run() throws
 * ClassCastException. (Firebase Performance's start-up step, which shared this class as kind 0,
 * stands in DispatchRunnable3Internals.)
 */
class DispatchRunnable3(val target: Any, val kind: Int) :
    Runnable {
    override fun run() {
        when (this.kind) {
            1 -> {
                val coordinator = this.target as PushMessageCoordinator
                val foreground = GlobalLifecycle.INSTANCE.foreground
                val owner = AppState
                val observer = ForegroundObserver(coordinator, 0)
                // The observer is bound to AppState's lifecycle rather than to any screen's.
                foreground.observe(owner, observer)
            }
            2 -> {
                val rootView = this.target as View
                // 0 is View.VISIBLE.
                rootView.visibility = 0
            }
            3 -> {
                val frame = this.target as VFrame
                ViewHelper.setVisible(frame, true)
            }
            4 -> {
                val rewardView = this.target as RewardView
                val defaultAmount = RewardView.DEFAULT_AMOUNT
                // Alpha and scale are reset to full first; if endAnimator is null, the view is
                // only restored.
                rewardView.setAlpha(1.0f)
                rewardView.binding.rewardLayout.scaleX = 1.0f
                rewardView.binding.rewardLayout.scaleY = 1.0f
                rewardView.endAnimator?.start()
            }
            5 -> {
                val showRoleView = this.target as VDraweeView
                val defaultType = PlotTransitionAnimView.DEFAULT_TYPE
                ViewHelper.setVisible(showRoleView,  true)
            }
            else -> {
                val adapter = this.target as GenerateTaskAdapter
                val defaultValue = ListConstants.defaultValue
                // Sends the "Progress" payload to items 0 through items.size - 1; an empty list
                // gives a count of zero.
                adapter.notifyItemRangeChanged(0, adapter.items.size, "Progress")
            }
        }
    }
}
