/*
 * Drives the chat terminal container's height from an animator: each frame's Int value becomes the
 * layout height, and reassigning the params requests a new layout.
 */
package app.core

import android.animation.ValueAnimator
import dramero.world.android.viewmodel.chat.ChatTerminalView

class TerminalHeightListener(
    private val terminalView: ChatTerminalView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = terminalView.binding.container.getLayoutParams()
        layoutParams.height = animator.getAnimatedValue() as Int
        terminalView.binding.container.setLayoutParams(layoutParams)
    }
}
