package app.core

import dramero.world.android.viewmodel.home.SwipeBreakView
import rx.functions.Action1

/**
 * A click or stream callback whose work kind picks: kind 1 hands the value to the target function,
 * kind 2 unlocks the swipe break of the target SwipeBreakView with diamonds.
 */
class ViewClickAction2(private val target: Any, private val kind: Int) : ActionCallback3<Any?>, Action1<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?) {
        when (kind) {
            1 -> (target as (Any?) -> Unit).invoke(value)
            else -> SwipeBreakView.DiamondUnlockAction(target as SwipeBreakView).invoke()
        }
    }
}
