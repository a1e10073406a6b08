/*
 * When a task is still unclaimed and the adapter has a click handler, plays a two-phase pulse on
 * the row's item view and hands a claim invoker to a listener on the first phase. The view fades
 * to half alpha and grows 5% over 180 ms, then returns over 120 ms. Any animator in the holder's
 * shared outer slot is cancelled and replaced first, so rapid clicks restart the pulse rather than
 * stacking pulses.
 */
package app.core

import android.view.animation.AccelerateInterpolator
import dramero.world.android.network.datakt.MeowTask

class ClaimAnimationAction(
    val outer: TaskAdapter,
    val task: MeowTask,
    val holder: TaskAdapter.TaskViewHolder,
    val position: Int
) : ActionCallback3<Any?> {
    override fun call(obj: Any?) {
        // With no click handler nothing animates, and the claim is never invoked.
        val callback = outer.onTaskClick ?: return
        // Tasks in any other status are ignored, so a second click after claiming does nothing.
        if (task.status != TaskStatus.UNCLAIMED.value) return
        val claimCallback = MeowTaskInvoker(callback, task, position)
        // Cancelling first stops an earlier pulse from fighting the new one over the same alpha
        // and scale properties.
        holder.outer.animator?.cancel()
        val va_pre = AnimatorUtils.createAnimator(holder.taskItemView, "alpha", 0L, 180L, AccelerateInterpolator(), 1f, 0.5f)
        val vb_post = AnimatorUtils.createAnimator(holder.taskItemView, "alpha", 0L, 120L, AccelerateInterpolator(), 0.5f, 1f)
        val ca_pre = AnimatorUtils.createAnimator(holder.taskItemView, "scaleX", 0L, 180L, AccelerateInterpolator(), 1f, 1.05f)
        val cb_post = AnimatorUtils.createAnimator(holder.taskItemView, "scaleX", 0L, 120L, AccelerateInterpolator(), 1.05f, 1f)
        val da_pre = AnimatorUtils.createAnimator(holder.taskItemView, "scaleY", 0L, 180L, AccelerateInterpolator(), 1f, 1.05f)
        val db_post = AnimatorUtils.createAnimator(holder.taskItemView, "scaleY", 0L, 120L, AccelerateInterpolator(), 1.05f, 1f)
        val pre = AnimatorUtils.playTogether(va_pre, ca_pre, da_pre)
        val post = AnimatorUtils.playTogether(vb_post, cb_post, db_post)
        holder.outer.animator = AnimatorUtils.playSequentially(pre, post)
        // The listener goes on the scaleX grow-phase animator only, so the claim is tied to that
        // phase, not to the whole sequence.
        AnimatorUtils.addListener(ca_pre, ClaimUpdateListener(claimCallback, 4))
        holder.outer.animator?.start()
    }
}
