/*
 * Runs one of two deferred tasks chosen by taskId: 0 logs a warning and releases a service wake
 * lock that ran too long, and any other id slides a ChooseTagsView into place.
 */
package app.core

import android.animation.ObjectAnimator
import android.util.Log
import android.view.animation.AccelerateInterpolator
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

class TaskRunnable5(
        private val target: Any,
        private val taskId: Int
) : Runnable {
    override fun run() {

        when (taskId) {
            0 -> {
                val task = target as ServiceBinder.WakeLockTask
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${task.intent.action} Releasing WakeLock.")
                task.release()
            }
            else -> {
                with(target as ChooseTagsView) {
                    // slide the view from its own height back into place
                    val interpolator = AccelerateInterpolator()
                    // Starts one full view height below the resting position and accelerates back
                    // to 0 over 132 ms.
                    val newAnimator = createAnimator(this, "translationY", 0L, 132L, interpolator, height.toFloat(), 0f)
                    animator = newAnimator as ObjectAnimator

                    // The end listener is attached before start so the animation's end event
                    // reaches it.
                    addAnimatorListener(newAnimator, AnimatorEndListener(this, 3))
                    animator?.start()
                }
            }
        }
    }
}
