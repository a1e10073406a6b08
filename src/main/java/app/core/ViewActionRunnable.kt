/*
 * Runs one view action chosen by kind and casts target to the type that kind expects, so a
 * mismatched target throws ClassCastException. Kinds 0, 1 and 3 delegate to DelayedAction, clear a
 * holder's task or invoke a lambda. Kind 4 animates the chat tab layout to translationY 0. Every
 * other kind, 2 included, plays the terminal view's slide-and-bounce animation.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.ChatTerminalView

internal class ViewActionRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // No branch handles 2, so kind 2 falls through to else.
        when (kind) {
            0 -> DelayedAction.perform(target as DelayedAction)
            1 -> (target as TaskHolder).task = null
            3 -> (target as () -> Unit)()
            4 -> {
                val chatAct = target as ChatAct
                val binding = chatAct.binding
                val height = binding.tabLayout.height
                val tab = chatAct.binding.tabLayout
                // The last call sets the target translationY to 0, and the move takes 400 ms with
                // the default interpolator.
                tab.animate()
                    .translationYBy(height.toFloat())
                    .translationY(0f)
                    .setInterpolator(AnimatorUtils.defaultInterpolator)
                    .setDuration(400L)
                    .start()
            }

            else -> {
                val chatTerminalView = target as ChatTerminalView
                // Animates translationY from the view's height to 0 over 132 ms with an
                // accelerating curve.
                val translateAnimator = AnimatorUtils.create(
                    chatTerminalView,
                    "translationY",
                    0,
                    132L,
                    AccelerateInterpolator(),
                    chatTerminalView.height.toFloat(),
                    0f
                )
                // Two 66 ms int animators ramp from 0 to 50 and from 50 back to 0, each driving
                // its own listener on the same view.
                val firstAnimator =
                    ValueAnimator.ofInt(0, 50)
                firstAnimator.setDuration(60 + 6L)
                firstAnimator
                    .addUpdateListener(ChatTerminalHeightAnimator(chatTerminalView))
                val secondAnimator =
                    ValueAnimator.ofInt(50, 0)
                secondAnimator.setDuration(60 + 6L)
                secondAnimator
                    .addUpdateListener(TerminalHeightListener(chatTerminalView))
                val terminalFloatingAnimator: Animator = AnimatorUtils.combine(
                    translateAnimator,
                    firstAnimator,
                    secondAnimator
                )
                // DispatchRunnable4 with kind 4 is attached to run once the combined animator
                // ends.
                AnimatorUtils.runOnEnd(terminalFloatingAnimator, DispatchRunnable4(chatTerminalView, 4))
                terminalFloatingAnimator.start()
            }
        }
    }
}
