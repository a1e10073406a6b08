/*
 * View callback whose behaviour is chosen by state. States 0 and 1 dismiss a dialog and run an
 * optional action, while any other state starts an animation on the given view.
 */
package app.core

import android.view.View
import android.view.ViewPropertyAnimator
import v.VFrame_Anim

class ViewActionHandler2 : ActionCallback3<View> {
    val state: Int
    val target: Any?
    val callback: Any?

    constructor(target: Any?, callback: Any?, state: Int) {
        this.state = state
        this.target = target
        this.callback = callback
    }

    /**
     * This constructor always selects state 1.
     */
    constructor(callback: (() -> Unit)?, dialog: CommonDialogFragment) {
        this.state = 1
        this.callback = callback
        this.target = dialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(t: View?) {
        when (state) {
            0 -> {
                // State 0 dismisses the dialog first and then runs the action.
                val dialog: BaseDialogFragment = target as CommonDialogFragment
                val positive = callback as (() -> Unit)?
                dialog.dismissDialog()
                positive?.invoke()
            }
            1 -> {
                // Skips a null callback, as in state 0.
                val positive = callback as (() -> Unit)?
                val dialog: BaseDialogFragment = target as CommonDialogFragment
                // State 1 tracks the event and runs the action before dismissing.
                AppState.instance.tracker().trackEventByName("e_ugc_AIWrite_confirm")
                positive?.invoke()
                dialog.dismissDialog()
            }
            else -> {
                val frame = target as VFrame_Anim
                val animatorFactory = callback as FunctionCallback<View?, Any?>
                // The factory builds the animator for the given view; the listener is attached
                // before start so it sees the whole animation.
                val animator = animatorFactory.call(t) as ViewPropertyAnimator
                animator.setListener(FrameAnimListener(frame, t))
                animator.start()
            }
        }
    }
}
