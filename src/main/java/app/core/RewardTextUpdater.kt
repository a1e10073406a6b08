/*
 * Shows the star count with a plus sign, e.g. 5 as "+5", then starts the reward animator when one
 * exists.
 */
package app.core

import dramero.world.android.viewmodel.me.acheivements.RewardView

class RewardTextUpdater(
        private val rewardView: RewardView,
        private val starCount: Int
) : Runnable {
    override fun run() {
        rewardView.binding.amountText.text = "+${starCount}"
        rewardView.rewardAnimator?.start()
    }
}
