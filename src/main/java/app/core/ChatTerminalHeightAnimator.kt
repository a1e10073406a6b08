/*
 * Takes each Int value the ValueAnimator produces and makes it the height of the terminal's
 * container, so the container resizes on every animation frame.
 */
package app.core

import android.animation.ValueAnimator
import dramero.world.android.viewmodel.chat.ChatTerminalView

class ChatTerminalHeightAnimator(val terminal: ChatTerminalView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = (terminal.binding as ChatTerminalBinding).container.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        (terminal.binding as ChatTerminalBinding).container.layoutParams = layoutParams
    }
}
