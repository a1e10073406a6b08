package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator

/**
 * Runs one of three jobs picked by kind; target must have the matching type or the cast throws.
 * (Firebase Messaging's notification proxy set-up, which shared this class as kind 0, and
 * kind 1, another version's voice message row, stand in DeferredUiTaskInternals.)
 */
class DeferredUiTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val guideView = target as GuideOverlayView
                val tv = guideView.mGuideTv

                val animatorSet = AnimatorSet()
                // Alpha, scale and slide all run together over 600 ms.
                animatorSet.setDuration(600)
                animatorSet.setInterpolator(AnimatorUtils.defaultInterpolator)
                // The text fades from 0.2 to 1 and scales 0.5 to 1.1 to 1. It rises from one text
                // height below, overshoots upward by animOffset, then settles at 0.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv, "alpha", 0.2f, 1f),
                    ObjectAnimator.ofFloat(tv, "scaleX", 0.5f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(tv, "scaleY", 0.5f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(tv, "translationY", tv.measuredHeight.toFloat(), -DimenUtils.animOffset.toFloat(), 0f)
                )
                animatorSet.start()

            }
        }
    }
}
