/*
 * Each invocation builds a new animator on the detail screen's animTarget, passing 300L, a
 * LinearInterpolator and the values 1.0, 0.7, 1.0 to AnimatorUtils.createAnimator, and starts it.
 */
package app.core

import android.view.animation.LinearInterpolator
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

public class CharacterDetailEntranceAnim(val detailAct: CharacterDetailAct) : () -> Unit {
    override fun invoke() {
        val animator =
            AnimatorUtils.createAnimator(
                detailAct.binding.animTarget,
                AnimatorUtils.animatedProperty,
                300L,
                LinearInterpolator(),
                1.0f,
                0.7f,
                1.0f
            )
        animator.start()
    }
}
