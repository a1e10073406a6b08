/*
 * Handles a task result and, on success, plays a reward popup on the fragment's reward view, then
 * refreshes the fragment. Every animator is stored on the reward view. setAnimator fades the view
 * in and scales its layout up. endAnimator counts the amount up while pulsing the layout, and
 * rewardAnimator fades the view out. Listeners are attached to the balance, reward and set
 * animators.
 */
package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import dramero.world.android.network.datakt.MeowTask

class RewardAnimationAction(private val fragment: RelationFragment, private val task: MeowTask) :
    (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {

        // A failed result does nothing, not even the refresh.
        if (MiscHelpers.isResultSuccess(result)) {
            val misc = fragment.binding.rewardView
            val reward = task.reward
            // Any animators from an earlier reward are cancelled before the fields below are
            // overwritten.
            misc.cancelAnimators()
            // A zero or negative reward hides the view and skips all animation, but the refresh
            // below still runs.
            if (reward <= 0) {
                ViewHelper.setVisible(misc, false)
            } else {
                // The animator below is given only an end value, so it reads its start value from
                // the text property; setting "+0" here fixes that start.
                misc.binding.amountText.text = "+0"
                // The text shown on each frame comes from BalanceEvaluator, which is built with
                // the reward amount.
                misc.balanceAnimator =
                    ObjectAnimator.ofObject(
                        misc.binding.amountText as Any,
                        "text",
                        misc.BalanceEvaluator(reward),
                        "1"
                    )
                // The count-up lasts 300 ms.
                misc.balanceAnimator?.duration = 300
                // Fades the whole view's alpha from 0 to 1.
                val animA = AnimatorUtils.createAnimator(
                    misc,
                    "alpha",
                    0,
                    120,
                    AccelerateInterpolator(),
                    0f,
                    1f
                )
                // scaleX and scaleY both grow from 0 to 1 together, so the layout pops in from
                // nothing.
                val rewardLayout = misc.binding.rewardLayout
                val animXY = AnimatorUtils.together(
                    AnimatorUtils.createAnimator(
                        rewardLayout,
                        "scaleX",
                        0,
                        120,
                        LinearInterpolator(),
                        0f,
                        1f
                    ),
                    AnimatorUtils.createAnimator(
                        rewardLayout,
                        "scaleY",
                        0,
                        120,
                        LinearInterpolator(),
                        0f,
                        1f
                    )
                )
                // The fade-in and the scale-up play together as the entry set.
                misc.setAnimator = AnimatorUtils.together(animA, animXY) as AnimatorSet
                // The reverse of the entry fade: alpha goes from 1 back to 0.
                misc.rewardAnimator = AnimatorUtils.createAnimator(
                    misc,
                    "alpha",
                    500,
                    300,
                    AccelerateInterpolator(),
                    1f,
                    0f
                ) as ObjectAnimator
                // Both axes pulse 1 → 1.3 → 1, so the layout briefly swells.
                val animEnd = AnimatorUtils.together(
                    AnimatorUtils.createPulse(
                        rewardLayout,
                        "scaleX",
                        AccelerateInterpolator(),
                        1f,
                        1.3f,
                        1f
                    ),
                    AnimatorUtils.createPulse(
                        rewardLayout,
                        "scaleY",
                        AccelerateInterpolator(),
                        1f,
                        1.3f,
                        1f
                    )
                )
                // The count-up and the pulse run together.
                misc.endAnimator =
                    AnimatorUtils.together(misc.balanceAnimator, animEnd) as AnimatorSet
                AnimatorUtils.addListener(
                    misc.balanceAnimator,
                    RewardTextUpdater(misc, reward)
                )
                AnimatorUtils.addListener(
                    misc.rewardAnimator,
                    FadeListener(misc, 2)
                )
                // The set animator gets both an end listener and a cancel listener, each built
                // with the view and 4.
                AnimatorUtils.addListener(
                    misc.setAnimator,
                    DispatchRunnable3(misc, 4)
                )
                AnimatorUtils.addCancelListener(
                    misc.setAnimator,
                    ViewActionRunnable2(misc, 4)
                )
                // Only setAnimator is started here; this method never starts endAnimator or
                // rewardAnimator.
                misc.setAnimator?.start()
            }
            // Runs for every successful result, whether or not the popup was shown.
            fragment.refreshState()
        }
    }

}
